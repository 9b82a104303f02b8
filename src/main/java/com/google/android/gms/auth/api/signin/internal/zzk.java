package com.google.android.gms.auth.api.signin.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * Forwards the status the service reports to the zzl call as its result.
 */
final class zzk extends zzd {
    private final zzl zzcj;

    zzk(zzl call) {
        this.zzcj = call;
    }

    @Override
    public final void zze(Status status) throws RemoteException {
        this.zzcj.setResult(status);
    }
}
