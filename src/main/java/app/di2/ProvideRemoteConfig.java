package app.di2;

public abstract class ProvideRemoteConfig implements E9.b_2 {

    /**
     * Returns the remote config instance from AppModule; it takes no dependencies.
     */
    public static com.google.firebase.remoteconfig.a_2 provideRemoteConfig() {
        return E9.e_2.d(
                AppModule.INSTANCE.provideRemoteConfig()
        );
    }
}
