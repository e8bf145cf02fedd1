package app.di2;

import app.auth3.SecureRealmProvider;
import E9.b_2;
import E9.e_2;
import jp.ralralia.network.monitoring.NetworkMonitor;
import jp.ralralia.vault.AmountRecordFactory;
import s9.a_2;

public abstract class VaultAccessProvider implements b_2 {

    /**
     * Takes the same three inputs in the same order as VaultSessionProvider, but builds through
     * createAccountSyncOperation.
     */
    public static AmountRecordFactory provideVaultAccess(NetworkMonitor networkMonitor, a_2 provider,
                                                          SecureRealmProvider secureRealmProvider) {
        return e_2.d(VaultModule.instance.createAccountSyncOperation(networkMonitor, provider, secureRealmProvider));
    }

}
