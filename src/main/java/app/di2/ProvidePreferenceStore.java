/*
 * Supplies an UnlockActionSequencer from AppModule.provideUnlockActionSequencer, built from
 * SharedPreferences, the SyreRoRepository and the Firebase remote config, forwarded in that order;
 * a null result throws NullPointerException.
 */
package app.di2;

import android.content.SharedPreferences;
import app.config2.SyreRoRepository;
import app.paywall2.UnlockActionSequencer;

public abstract class ProvidePreferenceStore implements dagger.internal.Factory {

    public static UnlockActionSequencer provide(
            SharedPreferences sharedPreferences,
            SyreRoRepository repository,
            com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig
    ) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                AppModule.INSTANCE.provideUnlockActionSequencer(
                        sharedPreferences, repository, remoteConfig
                )
        );
    }
}
