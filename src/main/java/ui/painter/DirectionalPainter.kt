package ui.painter

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection

/**
 * A [Painter] that draws through its delegate, mirrored horizontally when [rtl] is set and the
 * layout direction is RTL.
 */
internal class DirectionalPainter(
    config: PainterConfig,
) : Painter() {
    private val delegate: ErrorState = ErrorState(config).apply {
        // When the delegate invalidates, increment the counter so that the next draw is
        // invalidated. This happens at most once between two draws.
        invalidateCallback = { if (lastCount == counter) counter += 1 }
    }

    private var colorFilter: ColorFilter? = null
    private var alpha: Float = 1f
    private val sizeState = mutableStateOf(Size.Zero)
    private val rtlState = mutableStateOf(false)
    private val counterState = mutableIntStateOf(0)

    /**
     * Starts at -1 so it differs from the counter's initial 0 until the first draw finishes.
     */
    private var lastCount = -1

    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        // Returning true means this painter applies alpha itself, so the base Painter does not add
        // a layer for it.
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override val intrinsicSize: Size
        get() = size

    override fun DrawScope.onDraw() {
        // A filter set through applyColorFilter wins; the delegate's intrinsic filter is used only
        // when none was applied.
        val colorFilter = this@DirectionalPainter.colorFilter ?: delegate.intrinsicColorFilter
        if (rtl && (layoutDirection == LayoutDirection.Rtl)) {
            val center = this.center
            val canvas = drawContext
            val sizeCopy = canvas.size
            canvas.canvas.save()
            try {
                // Scaling x by -1 around the centre mirrors the drawing horizontally while keeping
                // it inside the same bounds.
                canvas.transform.scale(-1f, 1f, center)
                delegate.draw(this, alpha, colorFilter)
            } finally {
                canvas.canvas.restore()
                // Runs even if the delegate throws, so the scale never leaks into later drawing
                // and the draw size is left as the caller set it.
                canvas.size = sizeCopy
            }
        } else {
            delegate.draw(this, alpha, colorFilter)
        }
        // Reading counter here makes each draw observe counterState, and records which count was
        // drawn so the callback bumps it only once per draw.
        lastCount = counter
    }

    /**
     * Whether the drawing is mirrored in RTL layouts. Manipulating this value results in
     * invalidation.
     */
    var rtl: Boolean
        get() = rtlState.value
        set(value) {
            rtlState.value = value
        }

    /**
     * The size reported as [intrinsicSize]. Manipulating this value results in invalidation.
     */
    var size: Size
        get() = sizeState.value
        set(value) {
            sizeState.value = value
        }

    /**
     * An integer used by the delegate's invalidation callback (above) to trigger invalidation.
     */
    private var counter: Int
        get() = counterState.intValue
        set(value) {
            counterState.intValue = value
        }

    fun setPaintColor(paintColor: ColorFilter) {
        delegate.intrinsicColorFilter = paintColor
    }

    fun setContentDescription(desc: String) {
        delegate.name = desc
    }

    fun setPivot(pivot: Long) {
        delegate.viewportSize = pivot
    }
}
