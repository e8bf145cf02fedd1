/*
 * Adapts a Boolean lambda into a SplashScreen keep-on-screen condition that asks the lambda on
 * every check; equality and hashCode go by the wrapped lambda, so two wrappers of one lambda
 * match.
 */
package app.lifecycle

import androidx.core.splashscreen.SplashScreen
import kotlin.jvm.internal.FunctionAdapter

class ActionWrapper(private val function: () -> Boolean) : SplashScreen.KeepOnScreenCondition, FunctionAdapter {
	override fun shouldKeepOnScreen() = function()
	override fun getFunctionDelegate(): Function<*> = function
	override fun equals(other: Any?) = other is SplashScreen.KeepOnScreenCondition
			&& other is FunctionAdapter
			&& getFunctionDelegate() == other.getFunctionDelegate()
	
	override fun hashCode() = getFunctionDelegate().hashCode()
}
