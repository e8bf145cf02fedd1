/*
 * Drives the login screen from a LoginViewModel shared with the host activity. Each piece of
 * LiveData is observed against the view's lifecycle. Validity results set field errors and enable
 * buttons. Login and password-reset results either open a dialog through the navigation controller
 * or hand off to the next activity. Both the terms and the policy taps open one URL in a browser
 * tab. Options menu items are routed to navigation destinations.
 */
package jp.ralralia.onboarding

import analytics.Analytics
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import app.auth.LoginResult
import app.auth.ResetPasswordResult
import app.config2.PrivacyPolicyUrl
import app.config2.viewBinding
import customtabs.CustomTabLauncher
import app.databinding2.CategoryFragmentBinding
import app.dialog.errorDialogAction
import javax.inject.Inject
import logging.Logger
import app.lifecycle.LayoutIds
import app.lifecycle.LoginViewModel
import app.lifecycle.MenuIds
import app.resources3.StringIds
import analytics.guestProperties
import jp.ralralia.onboarding.OnboardingHostActivity.Companion.prepareRegisterIntent
import validation.ValidationResult

class LoginFragment : LoginFragmentBase(LayoutIds.FRAGMENT_LOGIN) {

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var browserTab: CustomTabLauncher.Factory

    @Inject
    lateinit var tosProvider: PrivacyPolicyUrl

    private val binding by viewBinding(CategoryFragmentBinding::bind)
    /**
     * activityViewModels returns the activity-scoped instance, so this fragment sees the same
     * state as any other fragment of the activity that requests LoginViewModel.
     */
    private val viewModel by activityViewModels<LoginViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.info("On View Created")
        super.onViewCreated(view, savedInstanceState)
        // Without this flag, onCreateOptionsMenu is never called and the login menu never appears.
        setHasOptionsMenu(true)
        binding.setViewModel(viewModel)

        viewModel.emailValidity.observe(viewLifecycleOwner) { validation ->
            binding.inputLayout.error =
                if (validation is ValidationResult.Error) {
                    // The validation message is a string resource id, so it is resolved here; any
                    // non-Error state clears the error by setting null.
                    getString(validation.message)
                } else null
            // Only a Valid email enables this button; Error and any other state disable it.
            binding.cancelButton.isEnabled = validation is ValidationResult.Valid
        }
        viewModel.passwordValidity.observe(viewLifecycleOwner) { validation ->
            binding.nameInputLayout.error =
                if (validation is ValidationResult.Error) {
                    getString(validation.message)
                } else null
        }
        viewModel.loginEnabled.observe(viewLifecycleOwner) { enabled ->
            binding.okButton.isEnabled = enabled
        }
        // The container and divider are always shown or hidden together, following the same flag.
        viewModel.requestSuccess.observe(viewLifecycleOwner) { resetSuccessful ->
            binding.container.visibility = if (resetSuccessful) View.VISIBLE else View.GONE
            binding.divider.visibility = if (resetSuccessful) View.VISIBLE else View.GONE
        }
        viewModel.loginResult.observe(viewLifecycleOwner) { result ->
            Logger.info("Received login result")

            when (result) {
                is LoginResult.NoNetwork -> {
                    val action = ShowDialogDirections.create(
                        StringIds.noNetworkTitle,
                        StringIds.noNetworkMessage
                    )
                    // navigate throws IllegalArgumentException when the action cannot be reached
                    // from the current destination, for example while another dialog is already on
                    // top. The exception is logged instead of crashing the observer.
                    try {
                        findNavController().navigate(action)
                    } catch (e: IllegalArgumentException) {
                        Logger.error(e, "Navigation failed while showing error from the login result (no net)")
                    }
                }
                is LoginResult.Error -> {
                    val action = ShowDialogDirections.create(
                        StringIds.loginFailedTitle,
                        StringIds.loginFailedMessage
                    )
                    try {
                        findNavController().navigate(action)
                    } catch (e: IllegalArgumentException) {
                        Logger.error(e, "Navigation failed while showing error from the login result (bad pass)")
                    }
                }
                is LoginResult.Success -> {
                    val guest = result.guest
                    val token = result.token
                    // Analytics identity is set before the next activity starts, so events
                    // recorded there carry this guest's uid and properties.
                    analytics.setUserId(guest.uid)
                    analytics.setUserProperties(analytics.guestProperties(guest))
                    val intent = Intent()
                    // The companion extension fills the empty Intent from the context, guest and
                    // token.
                    intent.prepareRegisterIntent(requireContext(), guest, token)
                    startActivity(intent)
                    // Clear the onboarding task so the user cannot navigate back to login
                    requireActivity().finishAffinity()
                }
            }
        }
        viewModel.resetResult.observe(viewLifecycleOwner) { result ->
            Logger.info("Received password reset result: $result")
            // Because this when is used as an expression, it must cover every result type. Each
            // type maps to a title and message pair, which is destructured here.
            val (titleId, messageId) = when (result) {
                is ResetPasswordResult.NoNetwork -> StringIds.noNetworkTitle to StringIds.noNetworkMessage
                is ResetPasswordResult.Error -> StringIds.resetFailedTitle to StringIds.resetFailedMessage
                is ResetPasswordResult.Success -> StringIds.resetSentTitle to StringIds.resetSentMessage
            }
            val action = ShowDialogDirections.create(titleId, messageId)
            try {
                findNavController().navigate(action)
            } catch (e: IllegalArgumentException) {
                Logger.error(e, "Navigation failed while showing reset password dialog")
            }
        }
        // The action button and the icon both open the same terms page.
        binding.actionButton.setOnClickListener { onTermsClick() }
        binding.iconView.setOnClickListener { onPolicyClick() }
    }

    private fun onTermsClick() {
        openTermsPage()
    }

    private fun onPolicyClick() {
        openTermsPage()
    }

    /**
     * A new launcher is created per tap from the current context. The child fragment manager's
     * error dialog action is passed along with the parsed base URL.
     */
    private fun openTermsPage() {
        browserTab
            .create(requireContext())
            .openUrl(
                Uri.parse(tosProvider.getBaseUrl()),
                true,
                childFragmentManager.errorDialogAction()
            )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The login menu is inflated after super, so its items are added to whatever the base
        // class placed in the menu.
        inflater.inflate(MenuIds.loginMenu, menu)
    }

    /**
     * onNavDestinationSelected navigates and returns true only when the item id matches a
     * destination in the graph. Otherwise the superclass handles the item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        NavigationUI.onNavDestinationSelected(item, findNavController()) || super.onOptionsItemSelected(item)
}
