/*
 * Builds navigation commands that ask for a dialog with a title string resource and a description
 * string resource. Callers get a DialogCommand from showDialog. The private implementation reports
 * the paywall dialog type as its command id and puts both resource ids into a Bundle. It compares
 * by those two ids, so two requests for the same dialog are equal.
 */
package jp.ralralia.paywall

import android.os.Bundle
import androidx.annotation.StringRes
import navigation.DialogCommand
import app.paywall.PaywallViewIds

/**
 * The private constructor means no instance can be made, so the companion is the only way in.
 */
abstract class DialogCommands private constructor() {

    companion object {

        fun showDialog(
            @StringRes titleRes: Int,
            @StringRes descriptionRes: Int,
        ): DialogCommand {
            return ShowDialogCommand(titleRes, descriptionRes)
        }
    }

    private class ShowDialogCommand(
        @StringRes private val titleRes: Int,
        @StringRes private val descriptionRes: Int,
    ) : DialogCommand {

        private val type: Int = PaywallViewIds.dialogTypeId

        override fun commandId(): Int {
            return type
        }

        override fun args(): Bundle {
            val args = Bundle()
            args.putInt("title_res", titleRes)
            args.putInt("description_res", descriptionRes)
            return args
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ShowDialogCommand) {
                return false
            }
            if (titleRes != other.titleRes) {
                return false
            }
            return descriptionRes == other.descriptionRes
        }

        override fun hashCode(): Int {
            // Matches equals by mixing both ids: for titleRes 2 and descriptionRes 5 the result is
            // 31 * 2 + 5 = 67.
            return 31 * titleRes.hashCode() + descriptionRes.hashCode()
        }

        override fun toString(): String {
            return "ShowDialog(titleRes=$titleRes, descriptionRes=$descriptionRes)"
        }
    }
}
