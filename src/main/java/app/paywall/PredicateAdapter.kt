/*
 * Wraps a Boolean-returning lambda as an up-navigation listener. Through FunctionAdapter it
 * exposes that lambda, so adapters wrapping the same lambda compare equal.
 */
package app.paywall

import kotlin.Function
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionAdapter
import androidx.navigation.ui.AppBarConfiguration

/**
 * Adapts a Kotlin lambda to the [AppBarConfiguration.OnNavigateUpListener] interface.
 */
class PredicateAdapter(
    private val function: Function0<Boolean>,
) : AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    override fun onNavigateUp(): Boolean {
        return function()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Equality and hashCode both delegate to the wrapped function, which keeps them consistent in
     * sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is AppBarConfiguration.OnNavigateUpListener || other !is FunctionAdapter) return false
        val otherFunction = (other as FunctionAdapter).getFunctionDelegate()
        return function == otherFunction
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
