/*
 * A layout modifier that also acts as a resolver. It records the constraints from each measure
 * pass and lays out its child unchanged. Code calling resolve suspends until a pass with non-zero
 * constraints has been recorded.
 */
package frames

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import conversion.resultFor
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import resolving.Resolver

class FrameSignalMeasurePolicy : Resolver, LayoutModifier {
    /**
     * A replay of 1 keeps the latest constraints for callers that arrive after measuring.
     * DROP_OLDEST means tryEmit never fails.
     */
    private val signals = MutableSharedFlow<Constraints>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    // Suspends until a measure pass has delivered non-zero constraints.
    override suspend fun resolve() = resultFor(signals.first { !it.isZero })

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        // Each emit replaces the replayed value, so resolve sees the newest constraints when it
        // collects.
        signals.tryEmit(constraints)

        // The child is measured with the incoming constraints untouched, and the layout takes
        // exactly the child's size.
        val placeable: Placeable = measurable.measure(constraints)
        return layout(placeable.width, placeable.height) {
            placeChild(placeable, this)
        }
    }

    private fun placeChild(placeable: Placeable, scope: Placeable.PlacementScope) {
        with(scope) {
            placeable.placeRelative(0, 0)
        }
    }
}
