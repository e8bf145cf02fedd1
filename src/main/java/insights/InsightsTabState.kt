/*
 * Immutable tab state; defaults mean no Grow access and no insight.
 */
package insights

internal data class InsightsTabState(
    val isGuestGrow: Boolean = false,
    val utilitiesInsight: Pair<Int, Double>? = null,
)
