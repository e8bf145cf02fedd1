/*
 * Static setters that store an Analytics, a Callback and a NavigationIntentFactory in a
 * CategoryUpdatesFragment's viewModelFactory, navigationResponder and router fields; each plain
 * assignment replaces any earlier value, null included.
 */
package app.fragment;

import app.config2.NavigationIntentFactory;
import analytics.Analytics;
import jp.ralralia.core.legacy.Callback;

public abstract class UnitBinderM {
    public static void bindSession(CategoryUpdatesFragment target, Analytics unit) {
        target.viewModelFactory=unit;
    }

    public static void bindAccount(CategoryUpdatesFragment target, Callback unit) {
        target.navigationResponder=unit;
    }

    public static void bindPresenter(CategoryUpdatesFragment target, NavigationIntentFactory presenter) {
        target.router=presenter;
    }
}
