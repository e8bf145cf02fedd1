/*
 * Turns each SettingsView callback into a concrete action on the hosting activity. It opens the
 * policy URL in a browser tab, logs out, presents Intercom, starts the passcode change, or opens
 * the auto-matched expenses settings after a paywall check. Each callback works on its own, so
 * there is no state shared between calls and no required call order. Dependencies that are wrapped
 * in Lazy are only resolved when their callback runs.
 */
package app.settings2

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import app.config2.SyreRoRepository
import app.config2.NavigationIntentFactory
import app.config2.PrivacyPolicyUrl
import app.dialog.errorDialogAction
import app.enums.Screen
import app.paywall.checkFeatureAccess
import app.paywall.PaywallGateException
import app.security.ForegroundTracking
import app.security.LogoutHandler
import app.security.LogoutType
import app.settings.SettingsView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import customtabs.CustomTabLauncher
import io.intercom.android.sdk.IntercomSpace
import jp.ralralia.core.NavigationFlag
import jp.ralralia.core.PaywallContextualFeature
import jp.ralralia.onboarding.OnboardingHostActivity.Companion.startChangePasscode
import logging.Logger
import app.intercom.LazyIntercom

class SettingsNavigator(
    private val activity: AppCompatActivity,
    private val tosProvider: PrivacyPolicyUrl,
    private val foregroundTracking: ForegroundTracking,
    private val featureAccessValidator: SyreRoRepository,
    private val guestSession: dagger.Lazy<LogoutHandler>,
    private val intercom: LazyIntercom,
    private val router: NavigationIntentFactory,
    private val browserTabFactory: CustomTabLauncher.Factory,
    private val remoteConfig: FirebaseRemoteConfig,
) : SettingsView {

    override fun showLoading() {
        // The trip to the browser tab is kept from locking before the tab opens. A failure to open
        // the policy URL is shown as an error dialog on this activity.
        foregroundTracking.setEnabled(true)
        browserTabFactory.create(activity)
            .openUrl(Uri.parse(tosProvider.getBaseUrl()), true, activity.supportFragmentManager.errorDialogAction())
    }

    override fun showItems(reason: LogoutType) {
        // The LogoutHandler is resolved from the Lazy only at this point, and the caller's
        // LogoutType is passed through unchanged.
        guestSession.get().logout(reason)
    }

    override fun hideLoading() {
        // The remote config flag chooses the space to present: true gives the help center, and
        // false gives Home. FirebaseRemoteConfig also returns false when no value is set, so an
        // unset flag gives Home.
        intercom.get()
            .present(
                if (remoteConfig.getBoolean("settings_show_intercom_help_center")) {
                    IntercomSpace.HelpCenter
                } else {
                    IntercomSpace.Home
                }
            )
    }

    override fun showMessage(oldPasscode: String) {
        // The old passcode is handed straight to the onboarding host's change-passcode entry, with
        // no check here.
        activity.startChangePasscode(oldPasscode)
    }

    /**
     * The returned Disposable belongs to the caller, who must dispose it to drop a pending paywall
     * result. Success goes to openSettings, and errors go to PaywallErrorHandler.
     */
    override fun getPresenter(): io.reactivex.disposables.Disposable {
        return featureAccessValidator.checkFeatureAccess(
            context = activity,
            feature = PaywallContextualFeature.AutoMatchedExpenses,
            entryPoint = Screen.Settings
        ).subscribe({
            openSettings()
        }, PaywallErrorHandler::handleError)
    }

    /**
     * Uses the same Settings entry point as the paywall check. The AutoMatchExpensesSettings flag
     * tells the expense host which screen to open.
     */
    private fun openSettings() {
        activity.startActivity(
            router.forExpenseHostActivity(
                activity,
                NavigationFlag.AutoMatchExpensesSettings, entryPoint = Screen.Settings
            )
        )
    }

    /**
     * A PaywallGateException is ignored without logging. Any other throwable is logged. Neither
     * case rethrows, so the subscription ends without an unhandled-error crash.
     */
    private object PaywallErrorHandler {
        fun handleError(throwable: Throwable) {
            when (throwable) {
                is PaywallGateException -> return
                else -> Logger.e(throwable, "Failed to start when needed paywall")
            }
        }
    }
}
