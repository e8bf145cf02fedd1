/*
 * Runs the passcode registration or change flow by reading a RegisterPasscodeArgs under
 * "EXTRA_ARGS" and handing a RegisterPasscodeFragment built from it to the injected presenter. The
 * args come from the saved-state bundle first and from the launching intent second; with neither,
 * the activity finishes without showing anything. The companion extensions write the same
 * "EXTRA_ARGS" and "EXTRA_NAVIGATION" keys that onCreate and onSaveInstanceState read back. Back
 * presses, including the toolbar up button, go to the injected PendingActions before the default
 * handling.
 */
package jp.ralralia.onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.PersistableBundle
import android.view.MenuItem
import android.view.View
import android.view.WindowInsets
import androidx.appcompat.widget.Toolbar
import app.lifecycle.LayoutIds
import app.lifecycle.PendingActions
import app.lifecycle.ViewIds
import app.presenter.HostActivityPresenter
import app.resources3.DrawableResourceIds
import app.logging.Logger2
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.ralralia.network.auth.model.OAuthTokenResponse
import jp.ralralia.network.client.model.Guest
import jp.ralralia.onboarding.register.RegisterPasscodeArgs
import jp.ralralia.onboarding.register.RegisterPasscodeFragment

@AndroidEntryPoint
class OnboardingHostActivity :
    OnboardingHostActivityBase(LayoutIds.onboardingHost) {
    @Inject
    lateinit var navigationController: HostActivityPresenter

    @Inject
    lateinit var backPressedManager: PendingActions

    override fun onBackPressed() {
        // A true result means a queued action took this press, so the default back handling, which
        // may finish the activity, is skipped.
        if (backPressedManager.runNext()) {
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A layout without the toolbar id throws IllegalStateException here, before any args are
        // read.
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
            ?: error("Host activity must have a toolbar")
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            // Up clicks come back as android.R.id.home in onOptionsItemSelected.
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(DrawableResourceIds.upIndicator)
        }
        // Prefer the saved arguments, fall back to the launching intent.
        val args =
            savedInstanceState?.let {
                // API 33 and above use the typed overload; older versions fall back to the generic
                // one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("EXTRA_ARGS", RegisterPasscodeArgs::class.java)
                } else {
                    it.getParcelable<RegisterPasscodeArgs>(
                        "EXTRA_ARGS",
                    )
                }
            }
                ?: if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra("EXTRA_ARGS", RegisterPasscodeArgs::class.java)
                } else {
                    intent.getParcelableExtra<RegisterPasscodeArgs>("EXTRA_ARGS")
                }
                ?: run {
                    // Neither source had args, so the activity closes, and the return leaves
                    // onCreate before any fragment is created.
                    Logger2.log("Technically it should not be called but some devices try to go here.")
                    finish()
                    return
                }
        // This listener replaces the default inset handling for the content view, so the padding
        // below is all it gets.
        findViewById<View>(android.R.id.content)
            .setOnApplyWindowInsetsListener { v, insets ->
                applyStableInsets(v, insets)
            }
        val fragmentNew = RegisterPasscodeFragment.newInstance(args)
        // This runs on each onCreate that finds args, including a recreation from saved state.
        navigationController.navigateTo(fragmentNew)
    }

    // Pads the content view by the stable top and bottom insets.
    private fun applyStableInsets(
        v: View,
        insets: WindowInsets,
    ): WindowInsets {
        val insetTop = insets.stableInsetTop
        val insetBottom = insets.stableInsetBottom
        // Left and right padding are kept, while top and bottom are overwritten on each dispatch,
        // so repeated dispatches never add up.
        v.setPadding(
            v.paddingLeft,
            insetTop,
            v.paddingRight,
            insetBottom,
        )
        // The insets are returned as they came in, so child views still receive them.
        return insets
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up goes through the same PendingActions check as the system back button.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(
        outState: Bundle,
        outPersistentState: PersistableBundle,
    ) {
        // These values are copied from the launching intent, not from the current screen, and
        // onCreate looks in this bundle first on recreation.
        outState.putString("EXTRA_NAVIGATION", intent.getStringExtra("EXTRA_NAVIGATION"))
        outState.putParcelable(
            "EXTRA_ARGS",
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // It is read as a plain Parcelable but stored under the same key, so the
                // RegisterPasscodeArgs lookup in onCreate still finds it.
                intent.getParcelableExtra("EXTRA_ARGS", Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("EXTRA_ARGS")
            },
        )
        super.onSaveInstanceState(outState, outPersistentState)
    }

    companion object {
        fun Activity.startChangePasscode(oldPasscode: String) {
            startActivity(
                Intent(this, OnboardingHostActivity::class.java).apply {
                    putExtra(
                        "EXTRA_ARGS",
                        RegisterPasscodeArgs.create(oldPasscode),
                    )
                    putExtra("EXTRA_NAVIGATION", "ChangePasscode")
                },
            )
        }

        /**
         * This fills the caller's intent in place and sets no flags, so the caller decides the
         * task behaviour.
         */
        fun Intent.prepareRegisterIntent(
            context: Context,
            guest: Guest,
            token: OAuthTokenResponse,
        ) {
            setClass(context, OnboardingHostActivity::class.java)
            putExtra("EXTRA_ARGS", RegisterPasscodeArgs(token, guest))
            putExtra("EXTRA_NAVIGATION", "RegisterPasscode")
        }
    }
}
