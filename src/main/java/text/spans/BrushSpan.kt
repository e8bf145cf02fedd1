/*
 * Draws a span's text with a brush shader sized to the span, applying the given alpha first.
 */
package text.spans

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import geometry.Size
import graphics.Brush
import platform.applyAlpha
import state.derivedStateOf
import state.getValue
import state.mutableStateOf

class BrushSpan(val brush: Brush, private val alpha: Float) : CharacterStyle(), UpdateAppearance {
    private val sizeState = mutableStateOf(Size.unspecified)
    public var size: Size
        get() = sizeState.value
        set(value) {
            sizeState.value = value
        }

    private val shader: Shader? by derivedStateOf {
        // The shader stays null until size is set to a specified, non-empty value, so the text is
        // painted without a shader until then.
        if (size == Size.unspecified || size.isEmpty()) null
        else brush.createShader(size)
    }

    override fun updateDrawState(paint: TextPaint) {
        paint.applyAlpha(alpha)
        // A null shader also clears any shader already left on the paint.
        paint.shader = shader
    }
}
