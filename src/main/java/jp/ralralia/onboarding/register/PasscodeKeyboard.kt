/*
 * A FrameLayout that inflates a keypad layout into itself and sends all eleven active keys to one
 * click handler. That handler reads the tag of the tapped view: "-1" fires onDeleteClickListener,
 * tags that parse to 0..9 fire onDigitClickListener with that digit, and anything else is logged.
 * Both listeners are optional and can be replaced at any time. While a listener is null, taps are
 * dropped without error.
 */
package jp.ralralia.onboarding.register

import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.lifecycle.LayoutIds
import app.lifecycle.ViewIds
import logging.Logger

class PasscodeKeyboard(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var onDigitClickListener: ((Int) -> Unit)? = null

    var onDeleteClickListener: (() -> Unit)? = null

    /**
     * Inflating with this as root attaches the keypad to this view and returns this view, so
     * keypadView is the keyboard itself.
     */
    private val keypadView = LayoutInflater.from(context).inflate(LayoutIds.passcodeKeyboard, this)

    init {
        // One shared listener suffices because keys are told apart by their tag, not by which
        // listener fires.
        val onClickListener = View.OnClickListener(::onKeyClick)
        keypadView.findViewById<TextView>(ViewIds.key1).setOnClickListener(onClickListener)
        keypadView.findViewById<TextView>(ViewIds.key2).setOnClickListener(onClickListener)
        keypadView.findViewById<TextView>(ViewIds.key3).setOnClickListener(onClickListener)
        keypadView.findViewById<TextView>(ViewIds.key4).setOnClickListener(onClickListener)
        keypadView.findViewById<TextView>(ViewIds.key5).setOnClickListener(onClickListener)
        keypadView.findViewById<TextView>(ViewIds.key6).setOnClickListener(onClickListener)
        keypadView.findViewById<TextView>(ViewIds.key7).setOnClickListener(onClickListener)
        keypadView.findViewById<TextView>(ViewIds.key8).setOnClickListener(onClickListener)
        keypadView.findViewById<TextView>(ViewIds.key9).setOnClickListener(onClickListener)
        keypadView.findViewById<TextView>(ViewIds.key0).setOnClickListener(onClickListener)
        keypadView.findViewById<ImageView>(ViewIds.keyDelete).setOnClickListener(onClickListener)
        // The blank key is disabled, has its text cleared and gets no listener, so tapping it does
        // nothing.
        keypadView.findViewById<TextView>(ViewIds.keyBlank).apply {
            isEnabled = false
            text = ""
        }
    }

    private fun onKeyClick(view: View) {
        // Haptic feedback fires before the tag is checked, so even unrecognised keys vibrate.
        view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_PRESS)
        val key = view.tag.toString()
        // "-1" is matched as a string before any parsing, so the delete key never reaches the
        // digit range check.
        when (key) {
            "-1" -> onDeleteClickListener?.invoke()
            else -> {
                try {
                    // For tag "7", the parse gives 7, which passes the range check, invokes the
                    // listener and returns. For tag "12", the parse succeeds but the range check
                    // fails, so control falls through to the warning. For a non-numeric tag, toInt
                    // throws, the error is logged, and the warning is logged as well.
                    val index = key.toInt()
                    if (index in 0..9) {
                        onDigitClickListener?.invoke(index)
                        // Returning here is what skips the warning below for valid digits.
                        return
                    }
                } catch (e: Throwable) {
                    Logger.e(e, "Cannot parse $key into long!!")
                }

                Logger.w(AssertionError("Did unexpected action on keyboard. Tapped: $key"))
            }
        }

    }
}
