/*
 * Wraps a Kotlin lambda as a LiveData Observer. Equality and hashing follow the wrapped function,
 * so wrappers around the same lambda compare equal.
 */
package jp.ralralia.category

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

fun <T> Function1<T, Unit>.toObserver(): Observer<T> = FunctionObserver(this)

private class FunctionObserver<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Any Observer that also implements FunctionAdapter can match, not only this class.
        if (other is Observer<*> && other is FunctionAdapter) {
            val k = getFunctionDelegate()
            val v = other.getFunctionDelegate()
            return k == v
        }
        return false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: T) = function(value)

}
