package app.di2;

import android.content.SharedPreferences;
import app.config2.SyreRoRepository;
import app.paywall2.UnlockStore;

public abstract class ProvideSettingsStore implements E9.b_2 {

    /**
     * Returns the unlock store; it takes the same three inputs, in the same order, as the
     * sequencer provider.
     */
    public static UnlockStore provide(
            SharedPreferences sharedPreferences,
            SyreRoRepository repository,
            com.google.firebase.remoteconfig.a_2 remoteConfig
    ) {
        return E9.e_2.d(
                AppModule.INSTANCE.provideUnlockStore(
                        sharedPreferences, repository, remoteConfig
                )
        );
    }
}
