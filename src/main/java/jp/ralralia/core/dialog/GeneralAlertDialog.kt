/*
 * Shows an alert dialog in one of two modes. ResourceKey mode uses a parcelable key that bundles
 * the title, message and button string ids. Plain mode uses raw title and message ids and shows
 * only an OK button. The companion factories write the arguments Bundle that onCreateDialog reads
 * back, so both sides must use the same keys. In ResourceKey mode a button press dismisses the
 * dialog and reports the choice, either as a fragment result under a listen key or through the
 * target fragment's onActivityResult. Receivers read the choice with isConfirmed.
 */
package jp.ralralia.core.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import kotlinx.parcelize.Parcelize
import app.resources3.ResourceIds2
import java.io.Serializable

class GeneralAlertDialog : DialogFragment() {

    /**
     * Each subclass fixes the string ids for one dialog. A message or negative id of 0 leaves that
     * part out, so ConfirmDirty has no message and General has only one button. They are
     * parcelable data objects so they can be stored in the arguments Bundle.
     */
    sealed class ResourceKey(
        val title: Int = 0,
        val message: Int = 0,
        val positiveButtonText: Int = ResourceIds2.ID_OK,
        val negativeButtonText: Int = 0
    ) : Parcelable {

        @Parcelize
        data object General : ResourceKey(
            ResourceIds2.ID_GENERAL_TITLE, ResourceIds2.ID_GENERAL_MESSAGE, ResourceIds2.ID_OK, 0
        )

        @Parcelize
        data object ConfirmDeleteClaim : ResourceKey(
            ResourceIds2.ID_CONFIRM_DELETE_CLAIM_TITLE, ResourceIds2.ID_CONFIRM_DELETE_CLAIM_MESSAGE, ResourceIds2.ID_DELETE, ResourceIds2.ID_CANCEL
        )

        @Parcelize
        data object ConfirmDeleteCashTx : ResourceKey(
            ResourceIds2.ID_CONFIRM_DELETE_CASH_TX_TITLE, ResourceIds2.ID_CONFIRM_DELETE_CASH_TX_MESSAGE, ResourceIds2.ID_DELETE, ResourceIds2.ID_CANCEL
        )

        @Parcelize
        data object ConfirmDirty : ResourceKey(
            ResourceIds2.ID_CONFIRM_DIRTY_TITLE, 0, ResourceIds2.ID_CONFIRM_DIRTY_POSITIVE, ResourceIds2.ID_CONFIRM_DIRTY_NEGATIVE
        )

        @Parcelize
        data object ConfirmDeleteUpload : ResourceKey(
            ResourceIds2.ID_CONFIRM_DELETE_UPLOAD_TITLE, ResourceIds2.ID_CONFIRM_DELETE_UPLOAD_MESSAGE, ResourceIds2.ID_DELETE, ResourceIds2.ID_CANCEL
        )

        @Parcelize
        data object BetaFeatureNotice : ResourceKey(
            ResourceIds2.ID_BETA_FEATURE_NOTICE_TITLE, ResourceIds2.ID_BETA_FEATURE_NOTICE_MESSAGE, ResourceIds2.ID_BETA_FEATURE_NOTICE_POSITIVE, ResourceIds2.ID_BETA_FEATURE_NOTICE_NEGATIVE
        )

        @Parcelize
        data object NoChromeBrowser : ResourceKey(
            ResourceIds2.ID_NO_CHROME_BROWSER_TITLE, ResourceIds2.ID_NO_CHROME_BROWSER_MESSAGE, ResourceIds2.ID_OK, 0
        )

        @Parcelize
        data object OnSelectRegion : ResourceKey(
            ResourceIds2.ID_ON_SELECT_REGION_TITLE, ResourceIds2.ID_ON_SELECT_REGION_MESSAGE, ResourceIds2.ID_OK, ResourceIds2.ID_CANCEL
        )
    }

    /**
     * With a listen key, this sets a fragment result under that key holding the confirmation flag
     * plus every original argument (ResourceKey, any "Value", the listen key), so the receiver can
     * tell which dialog answered. Without a key, the arguments go as intent extras to the target
     * fragment, with which, the button constant, as the result code. Nothing is sent when there is
     * no target.
     */
    private fun notifyResult(isConfirmed: Boolean, which: Int) {
        val arguments = requireArguments()
        arguments.getString(LISTEN_KEY)?.let { key ->
            setFragmentResult(key, bundleOf(IS_CONFIRMED_FLAG to isConfirmed).apply {
                putAll(arguments)
            })
        } ?: run {
            val intent = Intent().apply {
                putExtras(arguments)
            }
            targetFragment?.onActivityResult(targetRequestCode, which, intent)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bundle: Bundle = requireArguments()
        // Only newInstance writes this key, so its presence selects ResourceKey mode.
        return if (bundle.containsKey(RESOURCE_KEY_DIALOG_STRING)) {
            // From API 33 the typed getParcelable overload is used, and older releases use the
            // deprecated one. Both assert non-null because newInstance always stores a key.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(RESOURCE_KEY_DIALOG_STRING, ResourceKey::class.java)!!
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<ResourceKey>(RESOURCE_KEY_DIALOG_STRING)!!
            }
                .let { resources ->
                    AlertDialog
                        .Builder(requireContext())
                        .setTitle(resources.title)
                        .apply {
                            if (resources.message != 0) {
                                setMessage(resources.message)
                            }
                        }
                        .setPositiveButton(resources.positiveButtonText) { _, which ->
                            dismiss()
                            notifyResult(true, which)
                        }
                        .apply {
                            // notifyResult is called only from the button handlers, so cancelling
                            // with back or an outside tap reports nothing.
                            if (resources.negativeButtonText != 0) {
                                setNegativeButton(resources.negativeButtonText) { _, which ->
                                    dismiss()
                                    notifyResult(false, which)
                                }
                            }
                        }
                        .create()
                }
        } else {
            // In plain mode the OK button only dismisses, and no result is ever delivered.
            AlertDialog
                .Builder(requireContext())
                .apply {
                    // Only newTitleAndMessage stores a title, so dialogs from newMessage have
                    // none.
                    if (bundle.containsKey(RESOURCE_KEY_TITLE)) {
                        setTitle(requireContext().getString(bundle.getInt(RESOURCE_KEY_TITLE)))
                    }
                }
                .setMessage(requireContext().getString(bundle.getInt(RESOURCE_KEY_MESSAGE)))
                .setPositiveButton(ResourceIds2.ID_OK, { _, _ ->
                    dismiss()
                })
                .setCancelable(true)
                .create()
        }
    }

    companion object {

        /**
         * Builds a plain-mode dialog with a message and no title.
         */
        fun newMessage(messageRes: Int): GeneralAlertDialog {
            val dlg = GeneralAlertDialog()
            dlg.arguments = Bundle().apply {
                putInt(RESOURCE_KEY_MESSAGE, messageRes)
            }
            return dlg
        }

        fun newTitleAndMessage(titleRes: Int, messageRes: Int): GeneralAlertDialog {
            val dlg = GeneralAlertDialog()
            dlg.arguments = Bundle().apply {
                putInt(RESOURCE_KEY_TITLE, titleRes)
                putInt(RESOURCE_KEY_MESSAGE, messageRes)
            }
            return dlg
        }

        /**
         * Builds a ResourceKey-mode dialog. value is stored under "Value" and comes back in the
         * result. A non-null listenKey selects fragment-result delivery. A null listenKey makes
         * getString return null, so notifyResult falls back to the target fragment.
         */
        fun newInstance(key: ResourceKey, value: Serializable? = null, listenKey: String? = null) = GeneralAlertDialog().apply {
            arguments = Bundle().apply {
                putParcelable(RESOURCE_KEY_DIALOG_STRING, key)
                value?.let { putSerializable("Value", it) }
                putString(LISTEN_KEY, listenKey)
            }
        }

        /**
         * Returns false when the flag is absent, which is always the case for onActivityResult
         * extras because the flag is never added to the arguments.
         */
        fun isConfirmed(bundle: Bundle) = bundle.getBoolean(IS_CONFIRMED_FLAG, false)

        /**
         * Writing and reading a result depend on these keys matching, so a change to one must
         * reach both sides.
         */
        private const val LISTEN_KEY = "GeneralAlertDialog.listen_key"

        private const val RESOURCE_KEY_TITLE = "RESOURCE_FOR_TITLE"
        private const val RESOURCE_KEY_MESSAGE = "RESOURCE_FOR_MESSAGE"
        private const val RESOURCE_KEY_DIALOG_STRING = "DIALOG_STRING_KEY"
        private const val IS_CONFIRMED_FLAG = "GeneralAlertDialog.is_confirmed"
    }
}
