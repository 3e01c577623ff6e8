/*
 * Remote bean interface that evaluates an expression and takes a callback that can supply login
 * data.
 */
package zalleza;

import com.insightful.splus.SplusDataResult;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface SplusEngine extends EJBObject {
    public SplusDataResult eval (String exp, SplusEngineClient client)
    throws RemoteException, SplusEngineException;
}
