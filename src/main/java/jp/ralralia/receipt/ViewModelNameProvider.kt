/*
 * Supplies the view model class's JVM name as its key.
 */
package jp.ralralia.receipt

import kotlin.reflect.KClass

internal class ViewModelNameProvider(private val viewModelClass: KClass<*>) : () -> String {
    override fun invoke(): String = viewModelClass.java.name
}
