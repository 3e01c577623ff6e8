// Stand-in for S-PLUS's Java client: logs in to R's Rserve at host:port instead of S-PLUS.
package com.insightful.splus;

import org.rosuda.REngine.Rserve.RConnection;

public class SplusLogin {
    public SplusSession newSession (String host, String user, String password, int port,
        String workingDirectory, String xDisplay, String prompt, String script, String[] args)
    throws Exception {
        RConnection r = new RConnection (host, port);
        if (r.needLogin ()) r.login (user, password);
        return new SplusSession (r);
    }
}
