/*
 * A service callback that ends its zzl call: the status given to zze becomes that call's result.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

final class zzk extends zzd {
    private final zzl call;

    zzk(zzl call) {
        this.call = call;
    }

    @Override
    public final void zze(Status status) throws RemoteException {
        this.call.setResult(status);
    }
}
