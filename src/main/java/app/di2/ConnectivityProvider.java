package app.di2;

import E9.b_2;
import E9.e_2;
import app.validation.InputValidator;

public abstract class ConnectivityProvider implements b_2 {

    public static InputValidator provideConnectivity() {
        // Needs no arguments; the InputValidator comes from createLoginHelper.
        return e_2.d(ConnectivityModule.instance.createLoginHelper());
    }

}
