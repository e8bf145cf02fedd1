package app.lifecycle

import v3.Conditions
import kotlin.jvm.internal.FunctionAdapter

class ActionWrapper(private val function: () -> Boolean) : Conditions.Condition, FunctionAdapter {
	override fun evaluate() = function()
	override fun getFunctionDelegate(): Function<*> = function
	/**
	 * Equality follows the wrapped function, so two wrappers around the same lambda are equal.
	 */
	override fun equals(other: Any?) = other is Conditions.Condition
			&& other is FunctionAdapter
			&& getFunctionDelegate() == other.getFunctionDelegate()
	
	/**
	 * The hash comes from the delegate, consistent with equals.
	 */
	override fun hashCode() = getFunctionDelegate().hashCode()
}
