package app.di2;

import E9.b_2;
import E9.e_2;
import Vf.g_2;

public abstract class ConfigProvider implements b_2 {

    public static g_2 provideConfig() {
        // Takes no inputs; the g_2 value comes from createRxCallAdapter.
        return e_2.d(NetworkModule.instance.createRxCallAdapter());
    }

}
