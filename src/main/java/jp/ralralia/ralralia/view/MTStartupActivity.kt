/*
 * Routes the intent that starts the app before any other screen shows. A logout extra restarts at
 * onboarding in a fresh task, and an action listed in AuthRoutes opens the account list. A VIEW
 * link whose host is a configured web domain, or whose scheme is mtree or mtree-staging, becomes a
 * task stack built by the deep link handler. Each route that starts something ends with
 * finishAffinity. onResume then logs out when no passcode is registered; otherwise it brings the
 * first app task forward and either finishes or opens notifications. Passcode state is recomputed
 * from PasscodeStore and RealmManager on every read.
 */
package jp.ralralia.ralralia.view

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.auth3.AuthRoutes
import app.config2.NavigationIntentFactory
import app.crypto.PasscodeStore
import app.crypto.RealmManager
import app.di.DeepLinkHandler
import app.logging.Logger2
import app.security.LogoutHandler
import app.security.LogoutType
import javax.inject.Inject
import jp.ralralia.core.legacy.BaseActivity.PasscodeState
import jp.ralralia.network.client.ConfigurationManager
import jp.ralralia.onboarding.OnboardingActivity

class MTStartupActivity : MTBaseActivity() {
    @Inject lateinit var configurationManager: ConfigurationManager
    @Inject lateinit var deeplinkResolver: DeepLinkHandler
    @Inject lateinit var router: NavigationIntentFactory
    @Inject lateinit var authorizedSession: LogoutHandler
    @Inject lateinit var secretKeyManager: RealmManager
    @Inject lateinit var passcodeManager: PasscodeStore

    /**
     * Computed on each access, not cached. A missing passcode is checked before the unlock state,
     * so an unregistered passcode always gives NO_REGISTERED_PASSCODE.
     */
    private val passcodeState: PasscodeState
        get() {
            return when {
                !passcodeManager.hasPasscode() -> PasscodeState.NO_REGISTERED_PASSCODE
                secretKeyManager.isUnlocked() -> PasscodeState.NORMAL
                else -> PasscodeState.NEED_PASSCODE
            }
        }

    /**
     * Case is ignored, so "MTREE" or "Mtree-Staging" match; a null scheme never does.
     */
    private fun isMtreeSchema(schema: String?): Boolean {
        return schema != null && (schema.equals("mtree", ignoreCase = true) ||
            schema.equals("mtree-staging", ignoreCase = true))
    }

    private fun handleIntent(intent: Intent?) {
        if (intent == null) {
            return
        }

        // All extras are carried over to onboarding, and NEW_TASK with CLEAR_TASK replaces the
        // existing task, so back cannot reach screens from before the logout.
        if (intent.getBooleanExtra("logout", false)) {
            val newIntent = Intent(this, OnboardingActivity::class.java)
            intent.extras?.let { newIntent.putExtras(it) }
            newIntent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(newIntent)
            finishAffinity()
            return
        }

        // An intent with no action is not routed here; onResume still runs afterwards.
        val action = intent.action ?: return
        Logger2.info("Created with intent: %s. Data: %s", action, intent.data)

        // The first route equal to the action wins, and the return skips the deep link check
        // below.
        AuthRoutes.actions().forEach { route ->
            if (route == action) {
                startActivity(router.forAccountListActivity(this))
                finishAffinity()
                return
            }
        }

        val data = intent.data
        // A link such as host in webDomains with action VIEW passes; the same link with another
        // action, or a URI without a host, is ignored.
        if (action == Intent.ACTION_VIEW && data != null && data.host != null) {
            val webDomains = configurationManager.webDomains
            val scheme = data.scheme

            if (webDomains.contains(data.host) || isMtreeSchema(scheme)) {
                // The flag tells the handler whether a passcode is registered. A null builder
                // starts nothing and leaves this activity open.
                val builder = deeplinkResolver.buildTaskStack(intent,
                        passcodeState != PasscodeState.NO_REGISTERED_PASSCODE)
                builder?.let {
                    it.startActivities()
                    finishAffinity()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Keep the splash screen up while the intent is routed.
        installSplashScreen().setKeepOnScreenCondition { true }
        super.onCreate(savedInstanceState)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Extras of the current intent are merged into the new one before routing; on a shared key
        // the current intent's value overwrites the new one.
        this.intent?.extras?.let { intent.putExtras(it) }
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()

        // Without a registered passcode, logout is the only action taken and task handling is
        // skipped.
        if (passcodeState == PasscodeState.NO_REGISTERED_PASSCODE) {
            authorizedSession.logout(LogoutType.Logout, null)
            return
        }

        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val appTasks = activityManager.appTasks

        if (appTasks.isNotEmpty()) {
            try {
                // A failed moveToFront is only logged, and the activity count check still runs.
                appTasks.get(0).moveToFront()
            } catch (e: Exception) {
                Logger2.warn(e, "moveToFront was failing.")
            }
        }

        // For example, numActivities 3 means other screens are on the task, so this one finishes;
        // with 1 or no tasks, the notifications screen starts.
        if (appTasks.isNotEmpty() && appTasks.get(0).taskInfo.numActivities > 1) {
            // If there are already some activities in the task stack,
            // let StartupActivity finish itself
            finish()
        } else {
            startActivity(router.forNotificationsActivity(this))
        }
    }

    companion object
}
