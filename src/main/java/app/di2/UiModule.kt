/*
 * Builds the settings screen navigator and a date-symbol helper, with a new instance on each call.
 * createTermsPresenter hands nine dependencies to SettingsNavigator in constructor order and
 * returns it as SettingsView.
 */
package app.di2

import android.content.Context
import app.config2.SyreRoRepository
import app.security.ForegroundTracking
import app.settings.SettingsView
import app.config2.NavigationIntentFactory
import app.config2.PrivacyPolicyUrl
import app.settings2.SettingsNavigator
import customtabs.CustomTabLauncher
import app.security.LogoutHandler
import dagger.Lazy
import app.intercom.LazyIntercom
import zalsara.DateSymbols
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

internal object UiModule {

    fun createTermsPresenter(
        activity: AppCompatActivity,
        tosProvider: PrivacyPolicyUrl,
        foregroundTracking: ForegroundTracking,
        featureAccessValidator: SyreRoRepository,
        guestSession: Lazy<LogoutHandler>,
        intercom: LazyIntercom,
        router: NavigationIntentFactory,
        browserTabFactory: CustomTabLauncher.Factory,
        remoteConfig: FirebaseRemoteConfig
    ): SettingsView {
        // The arguments are positional, so this order must follow SettingsNavigator's constructor.
        // The LogoutHandler stays behind a Lazy until the navigator asks for it.
        return SettingsNavigator(
            activity,
            tosProvider,
            foregroundTracking,
            featureAccessValidator,
            guestSession,
            intercom,
            router,
            browserTabFactory,
            remoteConfig
        )
    }

    /**
     * Builds the helper around whichever Context is passed in, with a new DateSymbols on each
     * call.
     */
    fun createContextHelper(context: Context): DateSymbols {
        return DateSymbols(context)
    }
}
