package app.di2;

import E9.b_2;
import E9.e_2;
import jp.ralralia.network.auth.RefreshTokenAndRetry;
import s9.a_2;

public abstract class RefreshTokenAndRetryProvider implements b_2 {

    public static RefreshTokenAndRetry provideRefreshTokenAndRetry(a_2 provider) {
        // The single a_2 argument is forwarded unchanged to the module.
        return e_2.d(NetworkModule.instance.createRefreshTokenAndRetry(provider));
    }

}
