/*
 * Supplies a DateSymbols that UiModule.INSTANCE.createContextHelper builds from a Context.
 */
package app.di2;

import android.content.Context;
import zalsara.DateSymbols;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PreferenceStoreProvider implements Factory {

    public static DateSymbols providePreferenceStore(Context context) {
        // A null return throws a NullPointerException.
        return Preconditions.checkNotNullFromProvides(UiModule.INSTANCE.createContextHelper(context));
    }
}
