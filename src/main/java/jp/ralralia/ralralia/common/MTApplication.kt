package jp.ralralia.ralralia.common

import android.app.Application
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import bootstrap.AppBootstrap
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.crypto.RealmManager
import app.crypto.RealmState
import app.crypto.SuccessResult
import app.di.AppUnlockHandler
import app.di.BaseApplication
import app.di.initLogging
import io.realm.Realm
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import jp.ralralia.network.client.ConfigurationManager
import jp.ralralia.network.client.RalraliaService
import jp.ralralia.network.storage.OAuthStore
import lib.common.plugin.AppPlugin
import app.prefs.LockStateStore
import app.prefs.LoginHistoryStore
import app.lifecycle.ActivityTracker
import app.lifecycle.SecureActivityWatcher
import app.security.ForegroundTracking
import app.security.IssueHandler
import app.security.LogoutListener
import app.security.PasscodeLockCallbacks
import app.security.SessionState
import app.security.SignedOutState
import app.lifecycle.UserInfoAccessibleChecker
import androidx.hilt.work.HiltWorkerFactory
import dagger.Lazy
import dagger.hilt.android.EntryPointAccessors
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import timber.log.Timber

/**
 * Application entry point that wires the session, lock and tracking handlers. Each lateinit field
 * must be assigned before onCreate reads it, or access throws
 * UninitializedPropertyAccessException.
 */
open class MTApplication : BaseApplication(), Configuration.Provider {
    lateinit var logoutHandler: LogoutListener
    lateinit var connectionIssueHandler: IssueHandler
    /**
     * The store used to save the OAuth token.
     */
    lateinit var oAuthStore: Lazy<OAuthStore>
    lateinit var secureActivityWatcher: SecureActivityWatcher
    lateinit var configurationManager: ConfigurationManager
    lateinit var plugins: Set<AppPlugin>
    /**
     * The handler that is notified when the app is unlocked.
     */
    lateinit var appUnlock: Lazy<AppUnlockHandler>
    /**
     * Notifies whether the data provider is unlocked or locked.
     */
    lateinit var secretKeyManager: RealmManager
    lateinit var lockHandler: PasscodeLockCallbacks
    /**
     * Handler for monitoring changes in the activity stack.
     */
    lateinit var activityTracker: ActivityTracker
    /**
     * Stores the daily launch dates.
     */
    lateinit var feedbackPreferences: Lazy<LoginHistoryStore>
    /**
     * The tracker used to keep track of the app's foreground status.  Tracking is disabled while the data provider is locked.
     */
    lateinit var foregroundTracking: ForegroundTracking
    lateinit var lockingPolicyDataStore: LockStateStore
    lateinit var ralraliaService: Lazy<RalraliaService>
    /**
     * Emits the session events that trigger the unlock handling.
     */
    lateinit var userInfoAccessibleChecker: UserInfoAccessibleChecker

    /**
     * Only error-level WorkManager logs are emitted, and workers are built by the factory from the
     * SessionComponentProvider entry point. Built when WorkManager asks, once the application has
     * its context (the entry point can't be reached from the constructor).
     */
    override val workManagerConfiguration: Configuration get() = Configuration.Builder()
        .setMinimumLoggingLevel(Log.ERROR)
        .setWorkerFactory(EntryPointAccessors.fromApplication(
            this,
            SessionComponentProvider::class.java
    ).getComponent())
        .build()


    /**
     * Called during the app startup, will capture dates
     */
    private fun updateDailyLaunchDates() {
        val preferences = feedbackPreferences.get()
        // The date now, ISO 8601 format (contains only the date)
        val now = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
        // The history is a set, so several launches on the same day leave a single entry for that
        // day.
        var dateList: Set<String> = preferences.getLoginHistory()
        dateList += now
        // The new set is assigned back because adding to the local copy alone does not change the
        // stored history.
        preferences.setLoginHistory(dateList)

        // On the staging API the last action date is moved one year back, stored as epoch
        // milliseconds.
        if (configurationManager.isStagingApi) {
            val d = Calendar.getInstance()
            // Make it a year before now
            d.add(Calendar.YEAR, -1)
            feedbackPreferences.get().setLastActionDate(d.time.time)
        }
    }

    override fun onCreate() {
        super.onCreate()
        initLogging()
        // Firebase must be initialized before the Crashlytics instance is used later in this
        // method.
        FirebaseApp.initializeApp(this)
        plugins.forEach { it.init() }
        Realm.init(this)
        AppBootstrap.setup(this)
        registerActivityLifecycleCallbacks(activityTracker)
        registerActivityLifecycleCallbacks(secureActivityWatcher)
        // The logout handler is registered only when it also implements the activity lifecycle
        // callbacks; otherwise it is skipped.
        if (logoutHandler is Application.ActivityLifecycleCallbacks) {
            registerActivityLifecycleCallbacks(logoutHandler as Application.ActivityLifecycleCallbacks?)
        }
        registerActivityLifecycleCallbacks(connectionIssueHandler)
        // The stored start time is cleared on every process start.
        lockingPolicyDataStore.clearStartTime()
        ProcessLifecycleOwner.get().lifecycle
            .addObserver(foregroundTracking)
        registerActivityLifecycleCallbacks(lockHandler)
        // Update our capture dates.
        updateDailyLaunchDates()
        // Undeliverable errors are logged as warnings.
        RxJavaPlugins.setErrorHandler(UndeliverableErrorHandler)
        // Once a session event passes the filter, set the resource server of the stored token on the ralralia service, then run the unlock handling
        userInfoAccessibleChecker.getSessionEvents()
            .filter(ActivityEventFilter)
             // a token is expected in the store at this point.
            .doOnNext {
                val token = oAuthStore.get().getToken()
                // A missing token stops the chain with an AssertionError instead of setting a null
                // resource server.
                if (token == null) {
                    throw AssertionError("No token in store!")
                }
                ralraliaService
                    .get()
                    .setResourceServer(token.resourceServer)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<SessionState> { handleAppUnlocked() }, UnlockFailureHandler)
        // Disable foreground tracking while the data provider is locked.
        secretKeyManager.scope.subscribe { secreteState: RealmState ->
            val unlocked: Boolean = secreteState is SuccessResult
            // If dbs unlocked then don't disable tracking,  Otherwise disable tracking.
            foregroundTracking.setDisableTracking(!unlocked)
            // Crash reports record whether the data provider was locked. Any state other than
            // SuccessResult counts as locked.
            FirebaseCrashlytics.getInstance().setCustomKey("Data Provider Locked", !unlocked)
            Timber.i("Data Provider is %s", if (unlocked) "unlocked" else "locked")
        }
        Timber.i("Application is successfully setup.")
    }

    /**
     * Protected so subclasses can trigger the unlock handling.
     */
    protected fun handleAppUnlocked() {
        appUnlock.get().onUnlocked()
    }

    private object ActivityEventFilter : Predicate<SessionState> {
        override fun test(state: SessionState): Boolean {
            // Only SignedOutState events pass; every other session state is dropped.
            return state is SignedOutState
        }
    }

    private object UndeliverableErrorHandler : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            handleUndeliverable(error)
        }

        fun handleUndeliverable(e: Throwable) {
            Timber.wtf(e, "Undeliverable exceptions")
        }
    }

    /**
     * Errors from the session event chain are logged here.
     */
    private object UnlockFailureHandler : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            logUnlockFailure(t)
        }

        fun logUnlockFailure(e: Throwable) {
            Timber.e(e, "Failed to hand app unlocked")
        }
    }

    /**
     * Entry point giving access to the worker factory used by the WorkManager configuration.
     */
    interface SessionComponentProvider {
        fun getComponent(): HiltWorkerFactory
    }
}
