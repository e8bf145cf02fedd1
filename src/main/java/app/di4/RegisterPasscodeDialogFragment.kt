package app.di4

import android.app.Application
import android.provider.Settings
import app.analytics2.AppsFlyerTracker
import app.analytics2.FirebaseTracker
import app.analytics2.MixpanelTracker
import app.mixpanel.MixpanelClient
import com.google.firebase.analytics.FirebaseAnalytics
import jp.ralralia.network.client.ConfigurationManager

/** Holds the analytics clients that the client modules put into the set AppModule folds. */
class RegisterPasscodeDialogFragment {
    object Clients {
        @JvmStatic
        fun primary(application: Application, cm: ConfigurationManager) = AppsFlyerTracker(application, cm)

        @JvmStatic
        fun alternate(application: Application, cm: ConfigurationManager) =
            FirebaseTracker(FirebaseAnalytics.getInstance(application))

        /** Mixpanel events carry the device's id as the app's uid. */
        @JvmStatic
        fun third(application: Application, cm: ConfigurationManager) = MixpanelTracker(
            MixpanelClient(),
            Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID).orEmpty(),
        )
    }
}
