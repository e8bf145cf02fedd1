/*
 * Supplies an AccountFactory that VaultModule.INSTANCE.createAccountUpdater builds from a
 * NetworkMonitor, a raw Provider and an AccountRepository.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import jp.ralralia.network.monitoring.NetworkMonitor;
import jp.ralralia.vault.AccountFactory;
import jp.ralralia.vault.AccountRepository;
import javax.inject.Provider;

public abstract class VaultStoreProvider implements Factory {

    public static AccountFactory provideVaultStore(NetworkMonitor networkMonitor, Provider provider, AccountRepository accountRepository) {
        // The Provider is passed on unresolved; checkNotNullFromProvides throws a
        // NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(VaultModule.INSTANCE.createAccountUpdater(networkMonitor, provider, accountRepository));
    }

}
