package com.jalrolix.emm.ipc;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Defines EMM Service Interface which is exposed to other applications
 * through Binder calls
 */
public interface IEMMService extends IInterface {
	/**
	 * @return true if registered
	 * @throws RemoteException
	 */
	public boolean isRegistered() throws RemoteException;
	/**
	 * @return true if the current policy is applied
	 * @throws RemoteException
	 */
	public boolean isPolicyApplied() throws RemoteException;
}
