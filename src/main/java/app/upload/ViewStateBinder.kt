/*
 * Maps an EmptyRoomModel state onto the icons, labels and visibility of views; each function is
 * @JvmStatic, so Java code can call it as a static method.
 */
package app.upload

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import app.institution.EmptyRoomModel
import app.resources3.DrawableResourceIds
import app.resources3.ResourceIds2

object ViewStateBinder {

    @JvmStatic
    fun bindButtonIcon(button: ImageButton, state: EmptyRoomModel) {
        val resId = when (state) {
            EmptyRoomModel.Unmatched -> DrawableResourceIds.iconUnmatched
            EmptyRoomModel.Matched -> DrawableResourceIds.iconMatched
            // Verified hides the button and returns before any image is set; the other states set
            // an image but leave visibility as it is.
            EmptyRoomModel.Verified -> {
                button.visibility = View.GONE
                return
            }
        }
        button.setImageResource(resId)
    }

    @JvmStatic
    fun bindTextLabel(textView: TextView, state: EmptyRoomModel) {
        val stringResId = when (state) {
            EmptyRoomModel.Unmatched -> ResourceIds2.labelUnmatched
            EmptyRoomModel.Matched -> ResourceIds2.labelMatched
            // Same rule as for the icon: Verified hides the text, and the other states only set
            // their label.
            EmptyRoomModel.Verified -> {
                textView.visibility = View.GONE
                return
            }
        }
        textView.text = textView.context.getString(stringResId)
    }

    @JvmStatic
    fun bindButtonIconStyle(button: ImageButton, state: EmptyRoomModel) {
        val resId = when (state) {
            EmptyRoomModel.Unmatched -> DrawableResourceIds.styleIconUnmatched
            // Verified uses the same style as Matched, so this function never hides the button.
            EmptyRoomModel.Matched, EmptyRoomModel.Verified -> DrawableResourceIds.styleIconMatched
        }
        button.setImageResource(resId)
    }

    @JvmStatic
    fun bindStatusText(textView: TextView, state: EmptyRoomModel) {
        val stringResId = when (state) {
            EmptyRoomModel.Unmatched -> ResourceIds2.statusUnmatched
            EmptyRoomModel.Matched -> ResourceIds2.statusMatched
            // Unlike bindTextLabel, every state, Verified included, gets a text here.
            EmptyRoomModel.Verified -> ResourceIds2.statusVerified
        }
        textView.text = textView.context.getString(stringResId)
    }

    @JvmStatic
    fun bindVisibility(view: View, state: EmptyRoomModel) {
        // Sets visibility both ways, so a view hidden for Verified becomes visible again when the
        // state changes.
        view.visibility = if (state == EmptyRoomModel.Verified) View.GONE else View.VISIBLE
    }
}
