/*
 * Supplies the FirebaseRemoteConfig from AppModule.provideRemoteConfig with no inputs, throwing
 * NullPointerException on a null result.
 */
package app.di2;

public abstract class ProvideRemoteConfig implements dagger.internal.Factory {

    public static com.google.firebase.remoteconfig.FirebaseRemoteConfig provideRemoteConfig() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                AppModule.INSTANCE.provideRemoteConfig()
        );
    }
}
