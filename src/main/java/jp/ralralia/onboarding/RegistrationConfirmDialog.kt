/*
 * Shows an alert whose message includes the email held by the activity-scoped LoginViewModel.
 * Confirming records a signup-click analytics event, asks that shared view model to register, then
 * dismisses. Declining only dismisses. The lateinit analytics field must be assigned before the
 * positive button is pressed.
 */
package jp.ralralia.onboarding

import analytics.Analytics
import analytics.AnalyticsEvent
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import app.lifecycle.LoginViewModel
import app.resources3.ResourceIds2

class RegistrationConfirmDialog : RegistrationConfirmDialogBase() {
    /**
     * Scoped to the host activity, so any fragment in that activity that asks for LoginViewModel
     * gets this same instance, and with it the same email and register state.
     */
    private val viewModel by activityViewModels<LoginViewModel>()
    lateinit var analytics: Analytics

    private fun onPositiveClick(di: DialogInterface, i: Int) {
        analytics.track(AnalyticsEvent.RegistrationSignupButtonClicked)
        viewModel.register()
        dismiss()
    }

    private fun onNegativeClick(di: DialogInterface, i: Int) {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The email is read once, when the dialog is built, so later changes to it do not update a
        // message that is already showing.
        return AlertDialog.Builder(requireContext())
            .setMessage(getString(ResourceIds2.registrationConfirmMessage, viewModel.email.value))
            .setPositiveButton(ResourceIds2.registrationConfirmPositive) { di, i -> onPositiveClick(di, i) }
            .setNegativeButton(ResourceIds2.registrationConfirmNegative) { di, i -> onNegativeClick(di, i) }
            .create()
    }
}
