/*
 * Static setters for an EditNotificationPreferenceFragment: Analytics goes to eventTracker,
 * ActivityTitleHelper to toolbarController and an
 * EditNotificationPreferenceViewModel.AssistedFactory to viewModelFactory, each replacing any
 * earlier value.
 */
package app.fragment;

import analytics.Analytics;
import app.ui.helpers.ActivityTitleHelper;

public abstract class UnitBinderW {
    public static void bindSession(EditNotificationPreferenceFragment target, Analytics unit) {
        target.eventTracker=unit;
    }

    public static void bindAccount(EditNotificationPreferenceFragment target, ActivityTitleHelper unit) {
        target.toolbarController=unit;
    }

    public static void bindPresenter(EditNotificationPreferenceFragment target, EditNotificationPreferenceViewModel.AssistedFactory presenter) {
        target.viewModelFactory=presenter;
    }
}
