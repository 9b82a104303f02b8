/*
 * A sign-in call whose execution passes the stored GoogleSignInOptions to the service's zzc
 * method, along with a zzi callback that wraps this call. If the call fails, its result is a
 * GoogleSignInResult with no account and the failing status.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

final class zzj extends zzp {

    final Context val$context;
    final GoogleSignInOptions zzci;

    zzj(GoogleApiClient client, Context context, GoogleSignInOptions options) {
        super(client);
        this.val$context = context;
        this.zzci = options;
    }

    @Override
    protected final Result createFailedResult(Status status) {
        return new GoogleSignInResult(null, status);
    }

    @Override
    protected final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzv) ((zzh) anyClient).getService()).zzc(new zzi(this), zzci);
    }
}
