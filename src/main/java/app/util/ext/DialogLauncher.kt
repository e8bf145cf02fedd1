package app.util.ext

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import Zf.a_2

fun DialogFragment.showDialogSafely(manager: FragmentManager?, tag: String) {
    // A null manager is ignored silently.
    if (manager == null) return
    // Only shows when Y0() is false; otherwise just logs the tag.
    if (!manager.Y0()) {
        K0(manager, tag)
    } else {
        a_2.a.q("Failed to show dialog with tag $tag")
    }
}
