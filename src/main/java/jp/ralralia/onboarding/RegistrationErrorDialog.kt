/*
 * Shows an alert with a fixed title and message taken from resources, and two buttons. The
 * positive button runs the toRetry navigation action and the negative button dismisses the
 * fragment. The dialog reads no arguments or shared state.
 */
package jp.ralralia.onboarding

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import app.lifecycle.ViewIds
import app.resources3.ResourceIds2

/**
 * Unlike the confirm dialog, this one has no view model or analytics dependency, so it can be
 * shown without anything injected first.
 */
class RegistrationErrorDialog : DialogFragment() {
    private fun onPositiveClick(di: DialogInterface, i: Int) {
        // Retry navigates through this dialog's NavController; Cancel only dismisses.
        findNavController().navigate(ViewIds.toRetry)
    }

    private fun onNegativeClick(di: DialogInterface, i: Int) {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Title and message are passed as resource IDs and resolved by the builder. Nothing is
        // formatted in, so the text is the same every time.
        return AlertDialog.Builder(requireContext())
            .setMessage(ResourceIds2.registrationErrorMessage)
            .setTitle(ResourceIds2.registrationErrorTitle)
            .setPositiveButton(ResourceIds2.registrationErrorRetry) { di, i -> onPositiveClick(di, i) }
            .setNegativeButton(ResourceIds2.registrationErrorCancel) { di, i -> onNegativeClick(di, i) }
            .create()
    }
}
