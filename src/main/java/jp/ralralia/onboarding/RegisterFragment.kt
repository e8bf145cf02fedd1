/*
 * Shows the sign-up screen and drives it from a LoginViewModel shared at activity scope. LiveData
 * observers turn the view model's state into field errors, the enabled state of the action button,
 * and the visibility of the frame container and divider. The register result either opens a dialog
 * or error destination, or records analytics and starts OnboardingHostActivity in a fresh task to
 * set a passcode. A clickable span in the terms text and the icon view both open the privacy
 * policy URL in a custom tab.
 */
package jp.ralralia.onboarding

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.onNavDestinationSelected
import analytics.Analytics
import analytics.AnalyticsEvent
import app.auth.LoginResult
import app.config2.PrivacyPolicyUrl
import app.config2.viewBinding
import app.dialog.errorDialogAction
import app.lifecycle.LayoutIds
import app.lifecycle.LoginViewModel
import app.lifecycle.MenuIds
import app.lifecycle.ViewIds
import app.resources3.ColorIds
import app.resources3.StringIds
import app.ui.ButtonStyles
import validation.ValidationResult
import customtabs.CustomTabLauncher
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.ralralia.onboarding.OnboardingHostActivity.Companion.prepareRegisterIntent
import app.databinding2.CategoryItemBinding
import analytics.userProperties

@AndroidEntryPoint
class RegisterFragment : RegisterFragmentBase(LayoutIds.fragmentRegistration) {
    @Inject
    lateinit var browserTab: CustomTabLauncher.Factory

    @Inject
    lateinit var tosProvider: PrivacyPolicyUrl

    @Inject
    lateinit var analytics: Analytics

    private val binding by viewBinding(CategoryItemBinding::bind)
    private val viewModel by activityViewModels<LoginViewModel>()

    /**
     * Only the first occurrence of the link text gets the span, which covers [index, index +
     * length); for example, "Agree to Terms of Use" with "Terms of Use" gives a span from 9 to 21.
     */
    private fun setupTermsText() {
        val termsText = getString(StringIds.termsText)
        val coloredTextId = getString(StringIds.termsLinkText)
        val spannable = SpannableStringBuilder(termsText)
        val indexing = termsText.indexOf(coloredTextId)
        val clickableSpan =
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openTerms()
                }

                // The default link look is replaced with the terms colour and no underline.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(requireContext(), ColorIds.termsLink)
                    ds.isUnderlineText = false
                }
            }
        spannable.setSpan(
            clickableSpan,
            indexing,
            indexing + coloredTextId.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        binding.subtitleText.text = spannable
        // Without LinkMovementMethod the ClickableSpan would never receive taps.
        binding.subtitleText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun openTerms() {
        // The error dialog action is bound to childFragmentManager, so any error dialog belongs to
        // this fragment.
        browserTab
            .create(requireContext())
            .openUrl(Uri.parse(tosProvider.getBaseUrl()), true, childFragmentManager.errorDialogAction())
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater,
    ) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(MenuIds.registerMenu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Items whose id matches a navigation destination navigate there; other items fall through
        // to the default handling.
        return item.onNavDestinationSelected(findNavController()) || super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Without this call, onCreateOptionsMenu is never invoked for this fragment.
        setHasOptionsMenu(true)
        // activityViewModels gives the same LoginViewModel instance to every fragment in the host
        // activity, so the state outlives this view.
        binding.setViewModel(viewModel)
        setupTermsText()
        binding.actionButton.apply {
            setOnClickListener { findNavController().navigate(ViewIds.actionRegisterNext) }
            ButtonStyles.applyTo(this, requireContext())
        }
        binding.iconView.setOnClickListener { openTerms() }
        // An Error result shows its string resource, and any other result clears the field error.
        viewModel.emailValidity.observe(viewLifecycleOwner) {
            binding.inputLayout.error =
                when (it) {
                    is ValidationResult.Error -> getString(it.message)
                    else -> null
                }
        }
        viewModel.passwordValidity.observe(viewLifecycleOwner) {
            binding.textInputLayout.error =
                when (it) {
                    is ValidationResult.Error -> getString(it.message)
                    else -> null
                }
        }
        viewModel.registerEnabled.observe(viewLifecycleOwner) {
            // registerEnabled and requestSuccess both set isEnabled, so whichever emits last decides
            // the button state.
            binding.actionButton.isEnabled = it
        }
        viewModel.requestSuccess.observe(viewLifecycleOwner) {
            // Success locks the button and reveals the frame container and divider; false
            // re-enables the button and hides both views.
            binding.actionButton.isEnabled = !it
            binding.frameContainer.isVisible = it
            binding.divider.isVisible = it
        }
        viewModel.registerResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is LoginResult.NoNetwork -> {
                    // No network opens a dialog destination, a general error goes to a separate
                    // action, and only Success leaves this screen.
                    findNavController()
                        .navigate(
                            ShowDialogDirections.create(
                                StringIds.noNetworkTitle,
                                StringIds.noNetworkMessage,
                            ),
                        )
                }
                is LoginResult.Error -> {
                    findNavController().navigate(ViewIds.actionRegisterError)
                }
                is LoginResult.Success -> {
                    // Destructuring takes the guest and token from the result's component1 and
                    // component2.
                    val (guest, token) = result
                    // Analytics are recorded before the new task starts, because CLEAR_TASK
                    // removes this activity along with the rest of the task.
                    analytics.setUserId(guest.uid)
                    analytics.setUserProperties(analytics.userProperties(guest))
                    analytics.logEvent(AnalyticsEvent.LoginCompleteSignUp)
                    analytics.logEvent(AnalyticsEvent.CompleteRegistration)

                    Intent().apply {
                        // This sets the target class, the "EXTRA_ARGS" built from the token and
                        // guest, and the "RegisterPasscode" navigation value.
                        prepareRegisterIntent(requireContext(), guest, token)
                        // Assignment replaces every flag on the intent. prepareRegisterIntent sets
                        // none, so NEW_TASK and CLEAR_TASK are the only ones.
                        flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }.also {
                        startActivity(it)
                    }
                }
            }
        }
        // This is logged on every onViewCreated, so a view that is created again, for example
        // after returning from the back stack, logs it again.
        analytics.logEvent(AnalyticsEvent.RegistrationStarted)
    }
}
