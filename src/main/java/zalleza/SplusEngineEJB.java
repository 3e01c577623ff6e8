/*
 * Session bean that evaluates expressions in a splus session, which it opens only when first
 * needed. ejbCreate only checks that the splus.shome system property is set, then switches the
 * library into client mode. Each eval stores the caller's callback; getSession then opens a
 * session through connect, which asks that callback for login data unless a user name is already
 * cached. Passivation and removal close the session through hangup, so the next eval reconnects
 * with the cached credentials.
 */
package zalleza;

import com.insightful.splus.ClientObjectFactoryImpl;
import com.insightful.splus.SplusDataResult;
import com.insightful.splus.SplusLogin;
import com.insightful.splus.SplusSession;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class SplusEngineEJB implements SessionBean {
    private String shome = null;
    private SplusSession session = null;
    private SplusEngineClient client = null;
	private String m_host = null;
	private String m_username = null;
	private String m_password = null;
    /**
     * Default port, replaced when the host string ends in ":port"; the new value stays for later
     * connections.
     */
    private int    m_rmiPort = 1099;
	/**
	 * Nothing reassigns these four strings, so every session is opened with these empty values.
	 */
	private String m_workingDirectory = "";
	private String m_xDisplay = "";
	private String m_prompt = "";
	private String m_script = "";
    private SessionContext context;

    public void setSessionContext(SessionContext context) {
        this.context = context;
    }

    public void ejbPassivate() {
        hangup();
    }

    public void ejbActivate() {}

    public void ejbCreate ()
    throws RemoteException, CreateException, SplusEngineException { 
    	// A security manager may refuse the property read; that refusal becomes an engine error.
    	try {
    		shome = System.getProperty ("splus.shome", "");
    	} catch (Exception e) {
    		e.printStackTrace ();
    		throw new SplusEngineException ("Bad security when getting \"splus.shome\"!");
    	}
    	if (shome.length () == 0) {
    		throw new SplusEngineException ("Property \"splus.shome\" must be set on server!");
    	}
        // This is a JVM-wide system property, so it affects more than this bean.
        System.setProperty ("splus.client.mode", "true");
    }

    public void ejbRemove() {
        hangup();
    }

    private void connect () throws SplusEngineException {
        // An open session is reused as it is.
        if (session != null) return;
    	// A null user name means nothing is cached, so the callback is asked; a reply shorter than
    	// three entries fails here and surfaces as an engine error.
    	if (m_username == null) {
    		try {
    			String[] login = client.getLoginData ();
    			m_host = login[0];
    			m_username = login[1];
    			m_password = login[2];
    		} catch (Exception e) {
    			e.printStackTrace ();
    			throw new SplusEngineException (e.getMessage ());
    		}
    	}
    	// Any missing or empty field counts as a cancelled login, and clearing the user name makes
    	// the next call ask again; eval matches this exact message text.
    	if ((m_host == null) || (m_host.length () == 0) ||
    		(m_username == null) || (m_username.length () == 0) ||
    		(m_password == null) || (m_password.length () == 0)) {
    		m_username = null;
    		throw new SplusEngineException ("Login cancelled");
    	}
    	try {
            // the host may carry the RMI port as "host:port"
            int p = m_host.indexOf (":");
            // For "calc:2099" the port becomes 2099 and the host "calc"; a non-numeric port is
            // reported as a failed login.
            if (p > -1) {
                m_rmiPort = Integer.decode (m_host.substring (p+1)).intValue ();
                m_host = m_host.substring (0, p);
            }
    		session = (new SplusLogin ()).newSession (m_host,
        	    m_username, m_password, m_rmiPort, m_workingDirectory, 
        	    m_xDisplay, m_prompt, m_script, new String[] {});
    	} catch (Exception e) {
    		// Clearing the user name makes the next attempt fetch fresh login data.
    		m_username = null;
    		throw new SplusEngineException (e.getMessage ());
    	}
    	try {
	    	session.setClientObjectFactory (new ClientObjectFactoryImpl ());
    	} catch (Exception e) {
    		throw new SplusEngineException (e.getMessage ());
    	}
    }

    private void hangup () {
    	if (session != null) {
    		// Exit errors are ignored and the field is cleared anyway, so the next getSession logs
    		// in again with the cached credentials.
    		try { session.sessionExit (false); } catch (Exception e) {}
    		session = null;
    	}
    }

    private void reconnect () throws SplusEngineException {
    	hangup ();
    	connect ();
    }

    private SplusSession getSession () throws SplusEngineException {
        if (session == null) connect ();
        return session;
    }

	public SplusDataResult eval (String exp, SplusEngineClient client) 
    throws RemoteException, SplusEngineException {
        // Stored before any connection attempt, because connect reads login data through it.
        this.client = client;
    	SplusDataResult result = null;

        try {
        	result = getSession ().evalDataQuery (exp, true, true, true, true, true, 2, true, true);
        } catch (Exception e) {
        	// A cancelled login is printed and gives a null result; any other failure is rethrown
        	// with only its message.
        	if ("Login cancelled".equals (e.getMessage ()))
        		System.out.println ("S-PLUS login cancelled");
        	else {
        		e.printStackTrace ();
        		throw new SplusEngineException (e.getMessage ());
        	}
        }

		// Null when the login was cancelled.
		return result;
    }
}
