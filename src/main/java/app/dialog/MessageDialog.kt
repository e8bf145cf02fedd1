/*
 * Displays a fixed alert built from the message_dialog_title and message_dialog_message resources,
 * with an OK button that dismisses it. It reads no arguments, so it can be constructed directly.
 */
package app.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.resources.R

class MessageDialog : DialogFragment() {

  private fun onDismissClick(di: DialogInterface, i: Int) { di.dismiss() }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return AlertDialog.Builder(context)
      .setTitle(R.string.message_dialog_title)
      .setMessage(R.string.message_dialog_message)
      .setPositiveButton(R.string.ok, ::onDismissClick)
      .create()
  }

  companion object
}
