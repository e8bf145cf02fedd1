package app.ui

import android.content.Context
import android.content.res.ColorStateList
import android.widget.Button
import androidx.core.content.ContextCompat
import jp.ralralia.ralralia.R

/** The look of the onboarding's main button: green while it can be pressed, grey while it is off. */
object ButtonStyles {
    fun applyTo(button: Button, context: Context) {
        button.backgroundTintList = ColorStateList(
            arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
            intArrayOf(
                ContextCompat.getColor(context, R.color.button_disabled),
                ContextCompat.getColor(context, R.color.terms_link),
            ),
        )
    }
}
