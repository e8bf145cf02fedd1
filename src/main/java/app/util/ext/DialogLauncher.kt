package app.util.ext

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import timber.log.Timber

fun DialogFragment.showDialogSafely(manager: FragmentManager?, tag: String) {
    // A null manager is ignored silently.
    if (manager == null) return
    // Only shows when the state is not saved; otherwise just logs the tag.
    if (!manager.isStateSaved) {
        show(manager, tag)
    } else {
        Timber.v("Failed to show dialog with tag $tag")
    }
}

/** Shows a dialog as showDialogSafely does, for callers that reach it through this name. */
object DialogLauncher {
    fun show(dialog: DialogFragment, manager: FragmentManager?, tag: String) = dialog.showDialogSafely(manager, tag)

    fun showDialog(dialog: DialogFragment, manager: FragmentManager?, tag: String) = dialog.showDialogSafely(manager, tag)
}
