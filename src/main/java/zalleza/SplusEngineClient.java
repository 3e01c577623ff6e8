/*
 * Remote callback on the caller's side that returns the host, user name and password, in that
 * order.
 */
package zalleza;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface SplusEngineClient extends Remote {
    public String[] getLoginData () throws RemoteException;
}
