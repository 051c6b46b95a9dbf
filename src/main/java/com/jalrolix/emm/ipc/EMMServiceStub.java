package com.jalrolix.emm.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Extends {@link android.os.Binder Binder} and implemented  {@link IEMMService}
 */
public abstract class EMMServiceStub extends Binder implements IEMMService {
	/**
	 * Must equal the token EMMServiceProxy writes, or enforceInterface rejects the call.
	 */
	private static final String DESCRIPTOR = "com.jalrolix.emm.emmservice.IEMMService";

	public EMMServiceStub() {
		// Registers this object under DESCRIPTOR so queryLocalInterface in the same process finds
		// it.
		this.attachInterface(this, DESCRIPTOR);
	}

	/**
	 * @param obj
	 *            The IBinder of the service
	 * @return If the obj is in the same process, it simply returns the
	 *         EMMService obj. Otherwise it returns a new EMMServiceProxy
	 *         object wrapping the Binder Proxy object
	 */
	public static IEMMService asInterface(IBinder obj) {
		if (obj == null) {
			return null;
		}
		// A caller in the same process gets the stub itself, and calls run directly without
		// parcels.
		IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
		if (iIn != null && iIn instanceof IEMMService) {
			return (IEMMService) iIn;
		}
		return new EMMServiceProxy(obj);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	/**
	 * Calls the isRegistered service and isPolicyApplied service from
	 * stub
	 */
	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply,
			int flags) throws RemoteException {
		switch (code) {
		// Answers the descriptor query so a client can check which interface this binder
		// implements.
		case INTERFACE_TRANSACTION:
			reply.writeString(DESCRIPTOR);
			return true;
		case TRANSACTION_isRegistered: {
			// enforceInterface throws SecurityException when the caller's token is not DESCRIPTOR.
			data.enforceInterface(DESCRIPTOR);
			 
			boolean result = this.isRegistered();
			reply.writeNoException();
			// The boolean travels as 1 or 0, and the proxy reads any non-zero as true.
			reply.writeInt(result ? 1 : 0);
			return true;
		}
		case TRANSACTION_isPolicyApplied: {
			data.enforceInterface(DESCRIPTOR);

			boolean result = this.isPolicyApplied();
			reply.writeNoException();
			reply.writeInt(result ? 1 : 0);
			return true;
		}
		default:
			break;
		}
		return super.onTransact(code, data, reply, flags);
	}

	/**
	 * Both sides use these codes, so renumbering breaks clients built against the old numbers.
	 */
	static final int TRANSACTION_isRegistered = IBinder.FIRST_CALL_TRANSACTION;
	static final int TRANSACTION_isPolicyApplied = IBinder.FIRST_CALL_TRANSACTION + 1;

}
