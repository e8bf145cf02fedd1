package app.di2;

public abstract class ProvideJsonParser implements E9.b_2 {

    /**
     * Returns the result of AppModule.provideGson; it takes no dependencies.
     */
    public static com.google.gson.e_2 provide() {
        return E9.e_2.d(
                AppModule.INSTANCE.provideGson()
        );
    }
}
