/*
 * Supplies the Gson instance from AppModule.provideGson, with no inputs and a null check.
 */
package app.di2;

public abstract class ProvideJsonParser implements dagger.internal.Factory {

    public static com.google.gson.Gson provide() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                AppModule.INSTANCE.provideGson()
        );
    }
}
