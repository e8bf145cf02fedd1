package app.di2;

import E9.b_2;
import E9.e_2;
import jp.ralralia.network.monitoring.NetworkMonitor;
import jp.ralralia.vault.AccountFactory;
import jp.ralralia.vault.AccountRepository;
import s9.a_2;

public abstract class VaultStoreProvider implements b_2 {

    /**
     * Unlike the other vault providers, its third input is an AccountRepository rather than a
     * SecureRealmProvider.
     */
    public static AccountFactory provideVaultStore(NetworkMonitor networkMonitor, a_2 provider, AccountRepository accountRepository) {
        return e_2.d(VaultModule.instance.createAccountUpdater(networkMonitor, provider, accountRepository));
    }

}
