/*
 * Turns a Throwable into a dialog and shows it. A supplied factory gets the first choice.
 * Otherwise an IOException is logged as offline mode and shows a MessageDialog, and any other
 * error is logged with logMessage and shows a GeneralAlertDialog for messageKey. All these dialogs
 * share one tag, so a new one appears only when no fragment holds that tag or the one holding it
 * is not visible.
 */
package jp.ralralia.core.dialog

import app.dialog.MessageDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import io.reactivex.rxjava3.functions.Consumer
import logging.Logger2
import java.io.IOException

class ErrorConsumer(
    private val fragmentManager: FragmentManager,
    private val logMessage: String,
    private val messageKey: GeneralAlertDialog.ResourceKey = GeneralAlertDialog.ResourceKey.General,
    private val dialogFactory: ((Throwable) -> DialogFragment?)? = null
) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        // When the factory returns null, the built-in choice below decides the dialog.
        var dialog: DialogFragment? = dialogFactory?.invoke(error)
        if (dialog == null) {
            when (error) {
                is IOException -> {
                    Logger2.info("The app is in offline mode.")
                    dialog = MessageDialog()
                }
                else -> {
                    Logger2.e(error, logMessage)
                    dialog = GeneralAlertDialog.newInstance(messageKey)
                }
            }
        }
        val tag = KEY_DIALOG_TAG
        val existingFragment = fragmentManager.findFragmentByTag(tag)

        // 가능하면 하나의 프래그먼트만 표시하고 나머지는 무시합니다.
        if (existingFragment == null) {
            dialog.show(fragmentManager, tag)
        } else if (!existingFragment.isVisible) {
            dialog.show(fragmentManager, tag)
        }
    }

    companion object {
        private const val KEY_DIALOG_TAG = "RxErrorConsumerDialog"
    }
}
