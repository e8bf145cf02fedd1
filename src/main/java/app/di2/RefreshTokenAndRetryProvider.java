package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import jp.ralralia.network.auth.RefreshTokenAndRetry;
import dagger.Lazy;

public abstract class RefreshTokenAndRetryProvider implements Factory {

    public static RefreshTokenAndRetry provideRefreshTokenAndRetry(Lazy provider) {
        // The single Lazy argument is forwarded unchanged to the module.
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createRefreshTokenAndRetry(provider));
    }

}
