/*
 * Static setters, each storing one dependency straight into a field of an MTApplication instance
 * with no checks, so a null argument is stored as null. Go by the field each body writes, not by
 * the method or parameter name; for example, setSessionStore puts an ActivityTracker into
 * activityTracker. Fields given a dagger.Lazy receive a deferred holder, and the dependency inside
 * is fetched when get is called on it, not when the setter runs.
 */
package app.di;

import app.lifecycle.ActivityTracker;
import app.security.ForegroundTracking;
import app.security.IssueHandler;
import app.security.LogoutListener;
import app.security.PasscodeLockCallbacks;
import app.lifecycle.SecureActivityWatcher;
import app.lifecycle.UserInfoAccessibleChecker;
import app.prefs.LockStateStore;
import app.crypto.RealmManager;

import java.util.Set;

import jp.ralralia.ralralia.common.MTApplication;
import jp.ralralia.network.client.ConfigurationManager;

public abstract class MTApplicationFieldInjector {
  /**
   * Stores a reference to the tracker, so the application and any other holder share the same
   * instance.
   */
  public static void setSessionStore(MTApplication instance, ActivityTracker sessionStore) {
    instance.activityTracker = sessionStore;
  }

  public static void setAnalyticsTracker(MTApplication instance,
      dagger.Lazy analyticsTracker) {
    // Four setters take dagger.Lazy, so the compiler will not catch two of their arguments being
    // swapped. Match each setter by the field it writes.
    instance.appUnlock = analyticsTracker;
  }

  public static void setConfigurationManager(MTApplication instance,
      ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }

  public static void setUserStore(MTApplication instance, IssueHandler userStore) {
    instance.connectionIssueHandler = userStore;
  }

  /**
   * Like the other Lazy setters, this stores the holder without calling get, so nothing behind it
   * is created here.
   */
  public static void setLogger(MTApplication instance,
      dagger.Lazy logger) {
    instance.feedbackPreferences = logger;
  }

  public static void setNetworkClient(MTApplication instance, ForegroundTracking networkClient) {
    instance.foregroundTracking = networkClient;
  }

  public static void setTokenStore(MTApplication instance, PasscodeLockCallbacks tokenStore) {
    instance.lockHandler = tokenStore;
  }

  public static void setRepository(MTApplication instance,
      LockStateStore repository) {
    instance.lockingPolicyDataStore = repository;
  }

  public static void setSyncManager(MTApplication instance, LogoutListener syncManager) {
    instance.logoutHandler = syncManager;
  }

  public static void setEventTracker(MTApplication instance,
      dagger.Lazy eventTracker) {
    instance.ralraliaService = eventTracker;
  }

  public static void setCrashLogger(MTApplication instance,
      dagger.Lazy crashLogger) {
    instance.oAuthStore = crashLogger;
  }

  /**
   * Stores the set as given; the raw Set type means its element type is not checked at compile
   * time.
   */
  public static void setFlags(MTApplication instance, Set flags) {
    instance.plugins = flags;
  }

  public static void setDispatcher(MTApplication instance,
      RealmManager dispatcher) {
    instance.secretKeyManager = dispatcher;
  }

  public static void setRequestFactory(MTApplication instance,
      SecureActivityWatcher requestFactory) {
    instance.secureActivityWatcher = requestFactory;
  }

  public static void setPreferences(MTApplication instance,
      UserInfoAccessibleChecker preferences) {
    instance.userInfoAccessibleChecker = preferences;
  }
}
