/*
 * Holds one shared no-argument function object, reached through the companion's instance.
 */
package app.ui.components

internal class BlockingProgressLambda private constructor() : Function0<Unit> {
    // No-op click handler
    override fun invoke() {
    }

    companion object {
        val instance = BlockingProgressLambda()
    }
}
