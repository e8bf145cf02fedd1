package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import jp.ralralia.vault.ManualAccountScreenModel;
import dagger.Lazy;

public abstract class SecureVaultProvider implements Factory {

    /**
     * All three parameters share type Lazy, so swapping them still compiles but hands the module
     * the wrong argument.
     */
    public static ManualAccountScreenModel provideSecureVault(Lazy firstProvider, Lazy secondProvider, Lazy thirdProvider) {
        return Preconditions.checkNotNullFromProvides(VaultModule.INSTANCE.createManualAccountOperations(firstProvider, secondProvider, thirdProvider));
    }
}
