/*
 * Shows a non-cancelable alert dialog that asks whether to turn on biometric unlock. The positive
 * button stores that choice in BiometricUnlockStore, and both buttons dismiss the dialog. After
 * any dismissal, onDismiss runs the callback given to setOnDismissCallback, so the caller must set
 * it before the dialog closes. The full-screen style is applied in onCreate, which runs before
 * onCreateDialog builds the dialog.
 */
package jp.ralralia.onboarding.register

import analytics.Analytics
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import jp.ralralia.onboarding.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.prefs.BiometricUnlockStore

/**
 * 生体認証ロックを有効にするかを訊ねるダイアログ
 *
 */
@AndroidEntryPoint
public class RegisterPasscodeDialogFragment : HiltRegisterFragment() {
    /**
     * Held only in memory and not written to the saved Bundle, so a recreated fragment starts with
     * null here and its dismissal notifies no one.
     */
    private var onDismissCallback: (() -> Unit)? = null
    @Inject
    public lateinit var preferences: BiometricUnlockStore

    @Inject
    public lateinit var analytics: Analytics

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Blocks back press and outside taps, so the dialog can only be closed through one of its
        // two buttons.
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.biometric_unlock_dialog_title)
            .setView(R.layout.passcode_dialog)
            .setPositiveButton(R.string.biometric_unlock_dialog_positive) { _, _ ->
                preferences.setBiometricUnlockEnabled(true)
                dismiss()
            }
            .setNegativeButton(R.string.biometric_unlock_dialog_negative) { _, _ ->
                dismiss()
            }
            .create()
    }

    public fun setOnDismissCallback(callback: (() -> Unit)?) {
        onDismissCallback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle has to run here, before onCreateDialog, for the theme to reach the dialog.
        setStyle(
            STYLE_NO_TITLE,
            R.style.ThemeOverlay_MoneytTree_DialogFragment_FullScreen,
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Runs for either button, so the callback cannot tell whether biometric unlock was
        // enabled.
        onDismissCallback?.invoke()
    }

    public companion object {

        public fun newInstance(): RegisterPasscodeDialogFragment =
            RegisterPasscodeDialogFragment()
    }
}
