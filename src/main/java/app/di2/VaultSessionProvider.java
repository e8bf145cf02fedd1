/*
 * Supplies an AccountByIdProvider that VaultModule.INSTANCE.createAccountFetcher builds from a
 * NetworkMonitor, a raw Provider and a SecureRealmProvider.
 */
package app.di2;

import app.auth3.SecureRealmProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import jp.ralralia.network.monitoring.NetworkMonitor;
import jp.ralralia.vault.AccountByIdProvider;
import javax.inject.Provider;

public abstract class VaultSessionProvider implements Factory {

    public static AccountByIdProvider provideVaultSession(NetworkMonitor networkMonitor, Provider provider,
                                                           SecureRealmProvider secureRealmProvider) {
        // The inputs match those of createAccountSyncOperation, which yields a different type; the
        // Provider is forwarded without get(), and a null result throws a NullPointerException.
        return Preconditions.checkNotNullFromProvides(VaultModule.INSTANCE.createAccountFetcher(networkMonitor, provider, secureRealmProvider));
    }

}
