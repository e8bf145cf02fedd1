/*
 * Supplies an AmountRecordFactory that VaultModule.INSTANCE builds from a NetworkMonitor, a raw
 * javax.inject.Provider and a SecureRealmProvider.
 */
package app.di2;

import app.auth3.SecureRealmProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import jp.ralralia.network.monitoring.NetworkMonitor;
import jp.ralralia.vault.AmountRecordFactory;
import javax.inject.Provider;

public abstract class VaultAccessProvider implements Factory {

    public static AmountRecordFactory provideVaultAccess(NetworkMonitor networkMonitor, Provider provider,
                                                          SecureRealmProvider secureRealmProvider) {
        // The Provider is forwarded without calling get(), so nothing is resolved here; a null
        // result throws a NullPointerException.
        return Preconditions.checkNotNullFromProvides(VaultModule.INSTANCE.createAccountSyncOperation(networkMonitor, provider, secureRealmProvider));
    }

}
