/*
 * Switches text paint between fill and stroke. A stroke also copies width, miter, join and cap,
 * with the last two mapped to Android enums by the private helpers.
 */
package text.spans

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import drawing.FillStyle
import drawing.PaintStyle
import drawing.Stroke
import graphics.JoinMapping
import graphics.StrokeCaps

class StrokeStyleSpan(private val style: PaintStyle) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        // A null paint has nothing to update.
        paint ?: return
        when (val s = style) {
            FillStyle -> {
                // Fill changes only the style; width, join and cap left by an earlier stroke stay
                // on the paint.
                paint.style = Paint.Style.FILL
            }
            is Stroke -> {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = s.width
                paint.strokeMiter = s.miter
                paint.strokeJoin = toJoin(s.join)
                paint.strokeCap = toCap(s.cap)
                // The stroke's path effect is read but not applied to the paint.
                s.pathEffect
                paint.pathEffect = null
            }
        }
    }

    private fun toCap(cap: StrokeCaps): Paint.Cap =
        when (cap) {
            StrokeCaps.values.butt -> Paint.Cap.BUTT
            StrokeCaps.values.round -> Paint.Cap.ROUND
            StrokeCaps.values.square -> Paint.Cap.SQUARE
            else -> Paint.Cap.BUTT
        }

    private fun toJoin(join: JoinMapping): Paint.Join =
        when (join) {
            JoinMapping.values.miter -> Paint.Join.MITER
            JoinMapping.values.round -> Paint.Join.ROUND
            JoinMapping.values.bevel -> Paint.Join.BEVEL
            else -> Paint.Join.MITER
        }
}
