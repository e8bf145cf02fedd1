package app.di2;

import E9.b_2;
import E9.e_2;
import jp.ralralia.vault.ManualAccountScreenModel;
import s9.a_2;

public abstract class SecureVaultProvider implements b_2 {

    /**
     * All three parameters share type a_2, so swapping them still compiles but hands the module
     * the wrong argument.
     */
    public static ManualAccountScreenModel provideSecureVault(a_2 firstProvider, a_2 secondProvider, a_2 thirdProvider) {
        return e_2.d(VaultModule.instance.createManualAccountOperations(firstProvider, secondProvider, thirdProvider));
    }
}
