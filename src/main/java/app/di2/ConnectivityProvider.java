/*
 * Supplies an InputValidator from ConnectivityModule.INSTANCE with no inputs, throwing a
 * NullPointerException if the module returns null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import validation.InputValidator;

public abstract class ConnectivityProvider implements Factory {

    public static InputValidator provideConnectivity() {
        return Preconditions.checkNotNullFromProvides(ConnectivityModule.INSTANCE.createLoginHelper());
    }

}
