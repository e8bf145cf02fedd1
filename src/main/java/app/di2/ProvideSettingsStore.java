package app.di2;

import android.content.SharedPreferences;
import app.config2.SyreRoRepository;
import app.paywall2.UnlockActionSequencer;

public abstract class ProvideSettingsStore implements dagger.internal.Factory {

    /**
     * Returns the unlock prompt sequencer; it takes the same three inputs, in the same order, as the
     * sequencer provider.
     */
    public static UnlockActionSequencer provide(
            SharedPreferences sharedPreferences,
            SyreRoRepository repository,
            com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig
    ) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                AppModule.INSTANCE.provideUnlockPromptSequencer(
                        sharedPreferences, repository, remoteConfig
                )
        );
    }
}
