/*
 * Holds a fixed set of text styling values that are compared and hashed by value, so two specs
 * built from equal inputs can be used interchangeably as map keys or in change checks. Equality
 * requires exactly the same runtime class and matching values for every property, with spans
 * compared element by element in order. hashCode folds the same fourteen properties, so any
 * property added to the constructor must be added to both methods.
 */
package ui.painter

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin

internal class TextStyleSpec(
    val text: String,
    val spans: List<SpanRun>,
    val overflow: PathFillType,
    val color: Brush?,
    val alpha: Float,
    val background: Brush?,
    val letterSpacing: Float,
    val lineHeight: Float,
    val alignment: StrokeCap,
    val direction: StrokeJoin,
    val indent: Float,
    val topMargin: Float,
    val bottomMargin: Float,
    val fontSize: Float,
) : StyleSpec() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rather than using an is check means a subclass instance is never
        // equal to a TextStyleSpec, which keeps equals symmetric.
        if (other == null || TextStyleSpec::class.java != other.javaClass) return false
        if (text != (other as TextStyleSpec).text) return false
        if (color != other.color) return false
        if (alpha != other.alpha) return false
        if (background != other.background) return false
        if (letterSpacing != other.letterSpacing) return false
        if (lineHeight != other.lineHeight) return false
        if (alignment != other.alignment) return false
        if (direction != other.direction) return false
        if (indent != other.indent) return false
        if (topMargin != other.topMargin) return false
        if (bottomMargin != other.bottomMargin) return false
        if (fontSize != other.fontSize) return false
        if (overflow != other.overflow) return false
        // Spans are checked last, after the cheaper scalar fields, because List equality walks
        // every element.
        return spans == other.spans
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next hash, wrapping on Int overflow, and null
        // brushes add 0. Example: a text hash of 2 and a spans hash of 1 give 2*31+1 = 63 before
        // color is folded in.
        var result = text.hashCode()
        result = result * 31 + spans.hashCode()
        result = result * 31 + (color?.hashCode() ?: 0)
        result = result * 31 + alpha.hashCode()
        result = result * 31 + (background?.hashCode() ?: 0)
        result = result * 31 + letterSpacing.hashCode()
        result = result * 31 + lineHeight.hashCode()
        result = result * 31 + alignment.hashCode()
        result = result * 31 + direction.hashCode()
        result = result * 31 + indent.hashCode()
        result = result * 31 + topMargin.hashCode()
        result = result * 31 + bottomMargin.hashCode()
        result = result * 31 + fontSize.hashCode()
        result = result * 31 + overflow.hashCode()
        return result
    }
}
