package app.di2;

import android.content.SharedPreferences;
import app.config2.SyreRoRepository;
import app.paywall2.UnlockActionSequencer;

public abstract class ProvidePreferenceStore implements E9.b_2 {

    /**
     * Returns the unlock action sequencer built from the preferences, the gift trial repository
     * and remote config, in that order.
     */
    public static UnlockActionSequencer provide(
            SharedPreferences sharedPreferences,
            SyreRoRepository repository,
            com.google.firebase.remoteconfig.a_2 remoteConfig
    ) {
        return E9.e_2.d(
                AppModule.INSTANCE.provideUnlockActionSequencer(
                        sharedPreferences, repository, remoteConfig
                )
        );
    }
}
