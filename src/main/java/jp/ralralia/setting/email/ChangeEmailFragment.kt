/*
 * Shows the guest email change form and keeps it in step with ChangeEmailViewModel. State
 * subscriptions set the title, the submit button and the input error. LiveData observers show a
 * loading dialog, then a success, network or failure dialog for each result. The view model is
 * handed to the binding only after all of these are registered.
 */
package jp.ralralia.setting.email

import android.os.Bundle
import android.view.View
import com.airbnb.mvrx.MvRxView
import com.airbnb.mvrx.fragmentViewModel
import app.dialog.LoadingDialog
import app.dialog.LoadingDialogObserver
import app.dialog.MessageDialog
import java.net.UnknownHostException
import javax.inject.Inject
import jp.ralralia.core.dialog.GeneralAlertDialog
import ui.databinding.TextInputFormBinding
import app.util.ext.DialogLauncher
import logging.Logger
import app.resources3.ResourceIds
import app.settings.LayoutIds
import app.config2.viewBinding

class ChangeEmailFragment : BaseChangeEmailFragment(LayoutIds.changeEmail), MvRxView {
    private val viewModel: ChangeEmailViewModel by fragmentViewModel()

    @Inject
    lateinit var viewModelFactory: ChangeEmailViewModel.Factory

    private val binding by viewBinding(TextInputFormBinding::bind)

    /**
     * Left empty because the views are updated by the selectSubscribe calls and LiveData observers
     * below, not by a full redraw.
     */
    override fun invalidate() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.selectSubscribe(ChangeEmailState::guestEmail) {
            binding.titleLabel.text = it
        }

        // Runs when either property changes, so the button and the error always update together.
        viewModel.selectSubscribe(
            ChangeEmailState::canChangeEmail,
            ChangeEmailState::error
        ) { canChangeEmail, error ->
            binding.submitButton.isEnabled = canChangeEmail
            // Matches the singleton error objects by type; a null error or any other exception
            // clears the field error.
            binding.inputLayout.error = when (error) {
                is ChangeEmailError.EmailIsEmpty -> {
                    getString(ResourceIds.emailEmptyError)
                }

                is ChangeEmailError.EmailIsInvalid -> {
                    getString(ResourceIds.emailInvalidError)
                }

                else -> null
            }
        }

        // The loading dialog is created once, when the view is built, and reused for every loading
        // change.
        viewModel.loadingLive()
            .observe(viewLifecycleOwner, LoadingDialogObserver(childFragmentManager,
                    LoadingDialog.newInstance(getString(ResourceIds.loadingMessage))))
        // The success value is ignored, and fixed resource texts are shown instead.
        viewModel.resultLive().observe(viewLifecycleOwner, {
            it.onSuccess { message ->
                DialogLauncher.show(
                    GeneralAlertDialog.newTitleAndMessage(ResourceIds.changeEmailSuccessTitle, ResourceIds.changeEmailSuccessMessage),
                    childFragmentManager,
                    "GeneralAlertDialog"
                )
            }.onFailure { throwable ->
                when (throwable) {
                    is UnknownHostException -> {
                        // An unresolved host gets the network dialog and is not logged.
                        DialogLauncher.show(MessageDialog(), childFragmentManager, "NetworkErrorDialog")
                    }

                    else -> {
                        // Every other failure is logged before the generic failure dialog is
                        // shown.
                        Logger.error(throwable, "Failed to update guest email.")
                        DialogLauncher.show(
                            GeneralAlertDialog.newTitleAndMessage(ResourceIds.changeEmailFailureTitle, ResourceIds.changeEmailFailureMessage),
                            childFragmentManager,
                            "GeneralAlertDialog"
                        )
                    }
                }
            }
        })

        // Runs after every subscription and observer is in place.
        binding.setViewModel(viewModel)
    }
}
