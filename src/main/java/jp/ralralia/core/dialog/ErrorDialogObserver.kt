/*
 * Shows an error dialog each time a LiveErrorData value is observed. showError picks the dialog
 * and logs along the way. An IOException gets a MessageDialog and an info log. Any other error is
 * logged when it carries a log message, then gets the default dialog or a general alert. The
 * dialog is added under one fixed tag, which keeps a second error from opening over a dialog that
 * is already visible.
 */
package jp.ralralia.core.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import app.dialog.LiveErrorData
import app.dialog.MessageDialog
import logging.Logger2
import java.io.IOException

/**
 * This error observable can show the error message dialog linked to the LiveErrorData
 */
class ErrorDialogObserver(private val fragmentManager: FragmentManager,
                          private val defaultDialog: DialogFragment? = null,
                          private val dialogFactory: ((Throwable?) -> DialogFragment?)? = null) : Observer<LiveErrorData> {

    override fun onChanged(value: LiveErrorData) {
        showError(value)
    }

    /**
     * Can also be called directly, outside LiveData, with the same result as an observed change.
     */
    fun showError(value: LiveErrorData) {
        val error = value.error
        val message = value.logMessage
        // The factory's dialog wins; without one, fall back to the offline or default dialog
        val dialog = dialogFactory?.invoke(error) ?: if (error is IOException) {
            Logger2.info("The app is in offline mode.")
            MessageDialog()
        }
        else {
            // An error without a log message is still shown, just not logged.
            if (message != null) {
                Logger2.error(error, message)
            }
            defaultDialog ?: GeneralAlertDialog.newInstance(GeneralAlertDialog.ResourceKey.General)
        }

        // A visible dialog under TAG makes this call drop the new dialog. A hidden one lets the
        // new dialog be added under the same tag.
        val oldDialogFragment = fragmentManager.findFragmentByTag(TAG)
        if (oldDialogFragment == null) {
            // finally, show the dialog
            dialog.show(fragmentManager, TAG)
        } else if (!oldDialogFragment.isVisible) {
            dialog.show(fragmentManager, TAG)
        }
    }

    companion object {

        private const val TAG = "ErrorDialogObserver"
    }
}
