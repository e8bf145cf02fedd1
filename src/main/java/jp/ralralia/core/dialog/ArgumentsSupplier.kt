/*
 * Returns the fragment's arguments Bundle on each call and throws IllegalStateException when it is
 * null.
 */
package jp.ralralia.core.dialog

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsSupplier(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments ?: error("Fragment $fragment has null arguments")
    }
}
