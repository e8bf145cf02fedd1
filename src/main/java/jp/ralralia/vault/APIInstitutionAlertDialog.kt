package jp.ralralia.vault

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import app.resources3.ResourceIds2

/**
 * Alert dialog that shows an alert message and has an OK callback.
 */
public class APIInstitutionAlertDialog : AppCompatDialogFragment() {
    // Args are read directly from the fragment arguments under the Mavericks argument key.
    private val args: APIInstitutionAlertArgs by lazy {
        // Read lazily, so a missing or mis-keyed "mavericks:arg" throws on first use in
        // onCreateDialog.
        requireArguments().let {
            // The typed getParcelable overload exists only from API 33.
            val tiramisuAndAbove = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            if (tiramisuAndAbove) {
                it.getParcelable("mavericks:arg", APIInstitutionAlertArgs::class.java)
            } else {
                @Suppress("DEPRECATION") // handled according to API level
                it.getParcelable<APIInstitutionAlertArgs>("mavericks:arg")
            }
                ?: throw IllegalArgumentException("MvRx arguments not found at key Mavericks.KEY_ARG!")
        }
    }

    /**
     * The positive button only dismisses. No result is sent back.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle(args.title)
        .setMessage(args.description)
        .setPositiveButton(ResourceIds2.positiveButtonLabel) { dialogInterface, _ ->
            dialogInterface.dismiss()
        }
        .create()
}
