// Stand-in for S-PLUS's Java client: evaluates in the R session of one Rserve connection.
package com.insightful.splus;

import org.rosuda.REngine.Rserve.RConnection;

public class SplusSession {
    private final RConnection r;

    SplusSession (RConnection r) { this.r = r; }

    public SplusDataResult evalDataQuery (String exp, boolean a, boolean b, boolean c,
        boolean d, boolean e, int f, boolean g, boolean h) throws Exception {
        r.assign (".exp", exp);
        return new SplusDataResult (r.eval ("paste(capture.output(eval(parse(text = .exp),"
            + " globalenv())), collapse = '\\n')").asString ());
    }

    public void sessionExit (boolean save) { r.close (); }

    public void setClientObjectFactory (ClientObjectFactoryImpl factory) {}
}
