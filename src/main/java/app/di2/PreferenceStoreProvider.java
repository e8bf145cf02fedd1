package app.di2;

import android.content.Context;
import zalsara.DateSymbols;
import E9.b_2;
import E9.e_2;

public abstract class PreferenceStoreProvider implements b_2 {

    public static DateSymbols providePreferenceStore(Context context) {
        // The Context is forwarded as given, and no other input is used.
        return e_2.d(UiModule.instance.createContextHelper(context));
    }
}
