package app.alert

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.navigation.NavController

/** Opens the OAuth connection's alert (a dialog destination of its graph) with its Mavericks arguments. */
object APIInstitutionAlertDialogFragment {
    fun NavController.showDialog(@IdRes dialog: Int, args: Parcelable) =
        navigate(dialog, Bundle().apply { putParcelable("mavericks:arg", args) })
}
