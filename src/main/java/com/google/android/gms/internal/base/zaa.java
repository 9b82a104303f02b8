/*
 * A base Binder that registers itself as the local interface under the given descriptor.
 * Transaction codes above LAST_CALL_TRANSACTION go to Binder's own handling. Codes in the user
 * range first have their interface token checked, then go to dispatchTransaction. Subclasses
 * override dispatchTransaction, whose default of false marks the code as unhandled.
 */
package com.google.android.gms.internal.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zaa extends Binder implements IInterface {

    private static zac zaa = null;

    protected zaa(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        boolean handled;
        if (code > Binder.LAST_CALL_TRANSACTION) {
            // codes outside the user range are handled by the superclass
            handled = super.onTransact(code, data, reply, flags);
        } else {
            // enforceInterface throws SecurityException if the parcel's token does not match this
            // descriptor, so mismatched callers never reach dispatchTransaction.
            data.enforceInterface(getInterfaceDescriptor());
            handled = false;
        }
        if (handled) {
            return true;
        }
        // System codes that super leaves unhandled also fall through to this point.
        return dispatchTransaction(code, data, reply, flags);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    protected boolean dispatchTransaction(int code, Parcel data,
                                          Parcel reply, int flags) throws RemoteException {
        return false;
    }
}
