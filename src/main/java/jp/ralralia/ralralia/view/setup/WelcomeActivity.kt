/*
 * Entry screen of the signed-out flow that serves as its own binding view model through
 * WelcomeNavigator. onCreate calls workManager.c(), wipes every key in the injected
 * SharedPreferences, and may jump straight to login or registration when the launching intent asks
 * for it. intentProcessed is kept in the instance-state bundle, so those extras and the
 * deleted-guest dialog are not acted on again after recreation. Registration goes straight to
 * MTRegistrationActivity with the JP region when the remote flag is on, and through
 * SelectRegionActivity otherwise.
 */
package jp.ralralia.ralralia.view.setup

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.work.WorkManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.Locale
import jp.ralralia.core.session.SessionAware
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.databinding.ActivityWelcomeBinding
import jp.ralralia.network.client.ConfigurationManager
import jp.ralralia.network.client.GuestRegion
import lib.common.analytics.Analytics
import lib.common.analytics.SelectedRegion
import lib.common.analytics.WelcomeLogin
import lib.common.analytics.WelcomeSelectRegion
import lib.common.config.AppConfig

class WelcomeActivity : AppCompatActivity(), SessionAware, WelcomeNavigator {

    /**
     * These lateinit fields are not assigned here, so they must be set before onCreate runs.
     */
    lateinit var preferences: SharedPreferences

    lateinit var appConfig: AppConfig

    lateinit var configurationManager: ConfigurationManager

    lateinit var analytics: Analytics

    lateinit var workManager: WorkManager

    lateinit var remoteConfig: FirebaseRemoteConfig

    private val disposables = j.b.a0.a()

    private lateinit var binding: ActivityWelcomeBinding

    /**
     * Stays false until onSaveInstanceState runs, then stays true for this instance and any
     * recreation from its bundle.
     */
    private var intentProcessed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_welcome)
        binding.viewModel = this

        workManager.c()
        preferences.edit().clear().apply()

        if (savedInstanceState != null) {
            intentProcessed = savedInstanceState.getBoolean("was.intent.processed", false)
        }

        // Login is checked first, so an intent carrying both extras set to true opens only login.
        if (!intentProcessed && intent.getBooleanExtra("open.login.activity", false)) {
            navigateToLogin()
        } else if (!intentProcessed && intent.getBooleanExtra("open.signup.activity", false)) {
            navigateToRegistration()
        }

        if (configurationManager.isStagingApi) {
            // viewStub is nullable, so the safe call skips inflation when no stub is available.
            binding.stubStagingLogo.viewStub?.inflate()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.e()
        binding.P()
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on every return to the screen, so the dialog reappears each time until
        // onSaveInstanceState has set intentProcessed.
        if (!intentProcessed && intent.getBooleanExtra("guest.deleted", false)) {
            AlertDialog.Builder(this)
                .setPositiveButton(R.string.common_ok, null)
                .setCancelable(true)
                .setTitle(R.string.deleted_guest_account_title)
                .setMessage(R.string.deleted_guest_account_message)
                .create()
                .show()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Also sets the field, so this same instance stops reacting to the extras even without
        // being recreated.
        intentProcessed = true
        outState.putBoolean("was.intent.processed", true)
        super.onSaveInstanceState(outState)
    }

    override fun navigateToRegistration() {
        // FirebaseRemoteConfig.getBoolean yields false for a key with no fetched or default value,
        // which leads to region selection.
        val isJpOnly = remoteConfig.getBoolean("feature_jp_only")

        if (isJpOnly) {
            val intent = Intent(this@WelcomeActivity, MTRegistrationActivity::class.java)
            val region = GuestRegion.JP
            intent.putExtra("ServerRegion", region)
            // Tracked as "jp", the same lowercased form SelectRegionActivity sends.
            analytics.trackEvent(SelectedRegion(region.isoRegionCode.lowercase(Locale.US)))
            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        } else {
            analytics.trackEvent(WelcomeSelectRegion)
            startActivity(Intent(this@WelcomeActivity, SelectRegionActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        }
    }

    override fun navigateToLogin() {
        analytics.trackEvent(WelcomeLogin)
        startActivity(Intent(this@WelcomeActivity, MTLoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
    }

}
