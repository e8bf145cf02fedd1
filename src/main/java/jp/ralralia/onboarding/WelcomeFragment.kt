/*
 * Entry screen that wires two buttons to navigation. Sign-up first tracks OnboardingStarted and
 * then navigates to the register destination. Login navigates straight to the login destination.
 * When appInfo reports isEnabled, an optional stub is inflated. appInfo must be set before
 * onViewCreated, and analytics before the first sign-up tap.
 */
package jp.ralralia.onboarding

import analytics.Analytics
import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.config2.ToggleSource
import app.config2.viewBinding
import app.databinding2.WelcomeFragmentBinding
import app.lifecycle.LayoutIds
import app.lifecycle.ViewIds

class WelcomeFragment : WelcomeFragmentBase(LayoutIds.welcome) {
    /**
     * The binding comes from the fragment's view, so it is usable only from onViewCreated onward.
     */
    private val binding: WelcomeFragmentBinding by viewBinding(WelcomeFragmentBinding::bind)

    lateinit var analytics: Analytics

    lateinit var appInfo: ToggleSource

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.signUpButton.setOnClickListener(::onSignUpClick)
        binding.loginButton.setOnClickListener(::onLoginClick)

        if (appInfo.isEnabled) {
            // The safe call turns this into a no-op when viewStub is null.
            binding.optionalStub.viewStub?.inflate()
        }
    }

    private fun onSignUpClick(view: View) {
        analytics.track(AnalyticsEvent.OnboardingStarted)
        findNavController().navigate(ViewIds.toRegister)
    }

    private fun onLoginClick(view: View) {
        findNavController().navigate(ViewIds.toLogin)
    }
}
