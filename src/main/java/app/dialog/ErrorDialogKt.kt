package app.dialog

import androidx.fragment.app.FragmentManager
import app.resources.R

// Returns an action that shows the generic error alert on this fragment manager.
fun FragmentManager.errorDialogAction(): () -> Unit = {
  ConfirmDialog.newInstance(R.string.error_message, R.string.error_title).show(this, "ErrorAlertDialog")
}
