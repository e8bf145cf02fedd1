/*
 * Wraps a name function so its result serves as the key.
 */
package jp.ralralia.receipt

internal class ViewModelKeyProvider(private val nameProvider: () -> String) : () -> String {
    override fun invoke(): String = nameProvider()
}
