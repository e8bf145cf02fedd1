package app.settings

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import jp.ralralia.ralralia.R

/** Shown by the settings menu when the guest's subscription is not one the Play Store manages. */
class SubscriptionDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.subscription_dialog_title)
            .setMessage(R.string.subscription_dialog_message)
            .setPositiveButton(R.string.ok, null)
            .create()
}
