package app.di2;

import app.auth3.SecureRealmProvider;
import E9.b_2;
import E9.e_2;
import jp.ralralia.network.monitoring.NetworkMonitor;
import jp.ralralia.vault.AccountByIdProvider;
import s9.a_2;

public abstract class VaultSessionProvider implements b_2 {

    /**
     * Takes the same inputs and order as VaultAccessProvider, but returns an AccountByIdProvider
     * from createAccountFetcher.
     */
    public static AccountByIdProvider provideVaultSession(NetworkMonitor networkMonitor, a_2 provider,
                                                           SecureRealmProvider secureRealmProvider) {
        return e_2.d(VaultModule.instance.createAccountFetcher(networkMonitor, provider, secureRealmProvider));
    }

}
