/*
 * A call whose result is a plain Status. Execution calls the service's zzd method with a zzk
 * callback, which sets this call's result, and with the client's zzk() value. On failure, the
 * status itself is returned, since a Status is already a Result.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

final class zzl extends zzp {
    zzl(GoogleApiClient client) {
        super(client);
    }

    @Override
    protected final Result createFailedResult(Status status) {
        return status;
    }

    @Override
    protected final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        zzh signInClient = (zzh)anyClient;
        ((zzv)signInClient.getService()).zzd(new zzk(this), signInClient.zzk());
    }
}
