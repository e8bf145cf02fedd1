package app.di2;

import android.app.Activity;
import jp.ralralia.core.legacy.Callback;

public abstract class ProvideLegacyDialogs implements E9.b_2 {

    /**
     * Returns the callback ViewModelFactoryModule builds for the given activity.
     */
    public static Callback provide(Activity activity) {
        return E9.e_2.d(
                ViewModelFactoryModule.instance.createActivityHelper(activity)
        );
    }
}
