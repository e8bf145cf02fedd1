/*
 * Supplies a Callback that ViewModelFactoryModule.createActivityHelper builds for the given
 * activity, throwing NullPointerException if the module returns null.
 */
package app.di2;

import android.app.Activity;
import jp.ralralia.core.legacy.Callback;

public abstract class ProvideLegacyDialogs implements dagger.internal.Factory {

    public static Callback provide(Activity activity) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                ViewModelFactoryModule.INSTANCE.createActivityHelper(activity)
        );
    }
}
