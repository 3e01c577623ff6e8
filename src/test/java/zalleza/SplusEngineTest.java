/*
 * Integration tests on engines created through the example's lookup. Creation must fail with a
 * fixed message once splus.shome is cleared. A variable must survive a failing eval on the same
 * client. An empty password must give null, and a refused port must throw without blocking a later
 * good login.
 */
package zalleza;

import static org.junit.Assert.*;

import org.junit.Test;

// Needs Rserve on localhost:6311.
public class SplusEngineTest {
    @Test
    public void createWithoutShomeFails () throws Exception {
        System.clearProperty ("splus.shome");
        try {
            SplusEngineExample.create ();
            fail ();
        } catch (SplusEngineException e) {
            assertEquals ("Property \"splus.shome\" must be set on server!", e.getMessage ());
        }
    }

    @Test
    public void sessionKeepsVariablesBetweenCalls () throws Exception {
        System.setProperty ("splus.shome", "/usr/lib/R");
        SplusEngine engine = SplusEngineExample.create ();
        SplusEngineClient client = new SplusEngineExample ("localhost:6311", "me", "secret");
        assertEquals ("", engine.eval ("x <- c(4, 8, 15)", client).getOutput ());
        try { engine.eval ("stop('boom')", client); fail (); } catch (SplusEngineException e) {}
        // The mean of 4, 8 and 15 is 27 / 3 = 9, which R prints as "[1] 9".
        assertEquals ("[1] 9", engine.eval ("mean(x)", client).getOutput ());
        engine.remove ();
    }

    @Test
    public void emptyLoginFieldCancels () throws Exception {
        System.setProperty ("splus.shome", "/usr/lib/R");
        SplusEngine engine = SplusEngineExample.create ();
        assertNull (engine.eval ("1", new SplusEngineExample ("localhost:6311", "me", "")));
        // a cancelled or failed login asks the client again
        try { engine.eval ("1", new SplusEngineExample ("localhost:1", "me", "secret")); fail (); }
        catch (SplusEngineException e) {}
        assertEquals ("[1] 1", engine.eval ("1", new SplusEngineExample ("localhost:6311", "me", "secret")).getOutput ());
    }
}
