/*
 * Shows a fixed notice built from notice_title and notice_message. The OK button's null listener
 * just lets the dialog close, and back presses or outside taps also cancel it.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.resources.R

class NoticeDialog : DialogFragment() {

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return AlertDialog.Builder(requireContext())
      .setTitle(R.string.notice_title)
      .setMessage(R.string.notice_message)
      .setPositiveButton(R.string.ok, null)
      .setCancelable(true)
      .create()
  }

  companion object {

    fun newInstance(): NoticeDialog = NoticeDialog()
  }
}
