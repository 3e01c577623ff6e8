/*
 * Home interface whose create call returns a remote engine bean.
 */
package zalleza;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface SplusEngineHome extends EJBHome {
    public SplusEngine create ()
    throws RemoteException, CreateException, SplusEngineException;
}
