/*
 * Runs an interactive loop: it looks up an SplusEngine through an OpenEJB local initial context
 * and sends each line of standard input to eval, together with a client that holds the login
 * arguments. It prints each result's output or error message until input ends, then removes the
 * engine.
 */
package zalleza;

import com.insightful.splus.SplusDataResult;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;

// Example: boots embedded OpenEJB, logs in with the arguments "host[:port] user password"
// and prints the result of each S expression read from standard input.
public class SplusEngineExample implements SplusEngineClient, Serializable {
    private final String[] login;

    public SplusEngineExample (String... args) {
        // copyOf pads with null or truncates to three entries, so ("h:6311", "me") gives [h:6311,
        // me, null].
        login = Arrays.copyOf (args, 3);
    }

    public String[] getLoginData () { return login; }

    static SplusEngine create () throws Exception {
        Properties p = new Properties ();
        p.put (Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
        return ((SplusEngineHome) new InitialContext (p).lookup ("SplusEngineRemoteHome")).create ();
    }

    public static void main (String[] args) throws Exception {
        SplusEngine engine = create ();
        SplusEngineExample client = new SplusEngineExample (args);
        BufferedReader in = new BufferedReader (new InputStreamReader (System.in));
        for (String line; (line = in.readLine ()) != null; ) {
            try {
                SplusDataResult result = engine.eval (line, client);
                // eval may return null, as the empty-login test expects.
                System.out.println (result == null ? "no result" : result.getOutput ());
            } catch (SplusEngineException e) {
                System.out.println ("error: " + e.getMessage ());
            }
        }
        engine.remove ();
    }
}
