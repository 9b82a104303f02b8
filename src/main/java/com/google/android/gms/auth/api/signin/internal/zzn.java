/*
 * The same pattern as zzl, but it calls the service's zze method with a zzm callback and the
 * client's zzk() value. On failure, the result is the bare Status.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

final class zzn extends zzp {
	zzn(GoogleApiClient googleApiClient) {
		super(googleApiClient);
	}

	@Override
	protected final Result createFailedResult(Status status) {
		return status;
	}

	@Override
	protected final void doExecute(Api.AnyClient anyClient) throws RemoteException {
		zzh client = (zzh)anyClient;
		((zzv)client.getService()).zze(new zzm(this), client.zzk());
	}
}
