/*
 * Static setters that write injected collaborators straight into BaseActivity's fields, which
 * works because both classes share a package. Each call only assigns and checks nothing for null.
 * onCreate reads the database provider and passcode manager, and onResume the lock manager, so
 * these setters must run before those lifecycle methods.
 */
package jp.ralralia.core.legacy;

import analytics.Analytics;

import customtabs.CustomTabLauncher;

import jp.ralralia.network.monitoring.NetworkMonitor;

import app.crypto.PasscodeStore;
import app.crypto.RealmManager;

import app.security.SessionView;

public abstract class BaseActivityInjector {

    public static void injectAnalytics(BaseActivity activity, Analytics analytics) {
        activity.analyticsTracker = analytics;
    }

    /**
     * This lazy provider is resolved only when handlePasscodeState logs the session out.
     */
    public static void injectSession(BaseActivity activity, dagger.Lazy sessionProvider) {
        activity.sessionStore = sessionProvider;
    }

    public static void injectDialogFactory(BaseActivity activity, CustomTabLauncher.Factory factory) {
        activity.dialogFactory = factory;
    }

    public static void injectNetworkMonitor(BaseActivity activity, NetworkMonitor networkMonitor) {
        activity.networkMonitor = networkMonitor;
    }

    public static void injectLockManager(BaseActivity activity, SessionView sessionView) {
        activity.lockManager = sessionView;
    }

    public static void injectPasscodeStore(BaseActivity activity, PasscodeStore object) {
        activity.passcodeStore = object;
    }

    public static void injectPreferences(BaseActivity activity, dagger.Lazy preferences) {
        activity.preferences = preferences;
    }

    public static void injectDatabaseProvider(BaseActivity activity, KeypadProvider databaseProvider) {
        activity.databaseProvider = databaseProvider;
    }

    public static void injectPasscodeManager(BaseActivity activity, RealmManager passcodeManager) {
        activity.passcodeManager = passcodeManager;
    }
}
