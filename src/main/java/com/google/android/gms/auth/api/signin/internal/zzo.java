package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.util.VisibleForTesting;

/**
 * Process-wide cache of the default account and options, mirrored in Storage. All access is
 * synchronized.
 */
public final class zzo {
    @VisibleForTesting
    @Nullable
    private GoogleSignInAccount zzcn;

    @Nullable
    @VisibleForTesting
    private GoogleSignInOptions zzco;

    @VisibleForTesting
    private Storage zzcm;

    @Nullable
    private static zzo zzcl = null;

    /**
     * Starts from the values Storage saved earlier, so both fields may be null until zzc runs.
     */
    private zzo(Context context) {
        this.zzcm = Storage.getInstance(context);
        this.zzcn = this.zzcm.getSavedDefaultGoogleSignInAccount();
        this.zzco = this.zzcm.getSavedDefaultGoogleSignInOptions();
    }

    private static synchronized zzo zze(Context context) {
        if (zzcl != null) {
            return zzcl;
        }
        zzcl = new zzo(context);
        return zzcl;
    }

    public final synchronized void clear() {
        this.zzcm.clear();
        this.zzcn = null;
        this.zzco = null;
    }

    /**
     * Save default account.
     *
     * @param options the options
     * @param account the account
     */
    public final synchronized void zzc(GoogleSignInOptions options, GoogleSignInAccount account) {
        // Storage is written before the cache, so a throwing save leaves the cached values
        // unchanged.
        this.zzcm.saveDefaultGoogleSignInAccount(account, options);
        this.zzcn = account;
        this.zzco = options;
    }

    /**
     * Gets instance.
     *
     * @param context the context
     * @return the instance
     */
    public static synchronized zzo zzd(@NonNull Context context) {
        // The application context is used, and only the first call's context builds the instance.
        return zze(context.getApplicationContext());
    }

    /**
     * Gets default account.
     *
     * @return the default account
     */
    @Nullable
    public final synchronized GoogleSignInAccount zzl() {
        return this.zzcn;
    }

    /**
     * Gets options.
     *
     * @return the options
     */
    @Nullable
    public final synchronized GoogleSignInOptions zzm() {
        return this.zzco;
    }
}
