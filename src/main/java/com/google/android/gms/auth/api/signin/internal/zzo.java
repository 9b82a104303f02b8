/*
 * A process-wide, in-memory copy of the default sign-in account and options, backed by Storage.
 * The single instance loads both values from storage when it is built. Each writer updates storage
 * first and the fields second, so the cached values track what was persisted. Every instance
 * method is synchronized on the instance, so readers never see an account paired with options from
 * a different save.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.util.VisibleForTesting;

public final class zzo {
    @VisibleForTesting
    @Nullable
    private GoogleSignInAccount defaultAccount;

    @Nullable
    @VisibleForTesting
    private GoogleSignInOptions defaultOptions;

    @VisibleForTesting
    private Storage storage;

    @Nullable
    private static zzo instance = null;

    private zzo(Context context) {
        this.storage = Storage.getInstance(context);
        this.defaultAccount = this.storage.getSavedDefaultGoogleSignInAccount();
        this.defaultOptions = this.storage.getSavedDefaultGoogleSignInOptions();
    }

    /**
     * Only the first caller's context is used to build the instance. Later calls return that same
     * instance and ignore their context.
     */
    private static synchronized zzo getOrCreate(Context context) {
        if (instance != null) {
            return instance;
        }
        instance = new zzo(context);
        return instance;
    }

    /**
     * Storage is wiped before the fields are nulled. After this, zzl and zzm return null until zzc
     * is called again.
     */
    public final synchronized void clear() {
        this.storage.clear();
        this.defaultAccount = null;
        this.defaultOptions = null;
    }

    /**
     * Save default account.
     *
     * @param options the options
     * @param account the account
     */
    public final synchronized void zzc(GoogleSignInOptions options, GoogleSignInAccount account) {
        // The account and options are saved together in storage and then cached as a pair, so zzl
        // and zzm afterwards return exactly these two arguments.
        this.storage.saveDefaultGoogleSignInAccount(account, options);
        this.defaultAccount = account;
        this.defaultOptions = options;
    }

    /**
     * Gets instance.
     *
     * @param context the context
     * @return the instance
     */
    public static synchronized zzo zzd(@NonNull Context context) {
        // Passes the application context, so the long-lived singleton never keeps the caller's own
        // context, such as an Activity.
        return getOrCreate(context.getApplicationContext());
    }

    /**
     * Gets default account.
     *
     * @return the default account
     */
    @Nullable
    public final synchronized GoogleSignInAccount zzl() {
        return this.defaultAccount;
    }

    /**
     * Gets options.
     *
     * @return the options
     */
    @Nullable
    public final synchronized GoogleSignInOptions zzm() {
        return this.defaultOptions;
    }
}
