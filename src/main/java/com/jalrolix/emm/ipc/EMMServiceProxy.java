package com.jalrolix.emm.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Implements {@link IEMMService} by forwarding the calls to a remote binder.
 * Used for client to calls the EMM Service
 */
class EMMServiceProxy implements IEMMService {
	private IBinder remote = null;

	EMMServiceProxy(IBinder binder) {
		remote = binder;
	}

	@Override
	public boolean isRegistered() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		boolean result = false;
		try {
			// Must match the stub's DESCRIPTOR, which is kept as a separate literal.
			data.writeInterfaceToken(getInterfaceDescriptor());
			remote.transact(EMMServiceStub.TRANSACTION_isRegistered, data,
					reply, 0);
			// Rethrows an exception the service wrote, before the result is read.
			reply.readException();
			int res = reply.readInt();
			result = (res != 0);

		} finally {
			// Runs even when transact or readException throws, so both parcels always go back to
			// the pool.
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	public String getInterfaceDescriptor() {
		return "com.jalrolix.emm.emmservice.IEMMService";
	}

	@Override
	public boolean isPolicyApplied() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		boolean result = false;
		try {
			data.writeInterfaceToken(getInterfaceDescriptor());
			remote.transact(EMMServiceStub.TRANSACTION_isPolicyApplied, data,
					reply, 0);
			reply.readException();
			int res = reply.readInt();
			result = (res != 0);

		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

}
