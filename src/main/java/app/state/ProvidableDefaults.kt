/*
 * Shares one instance built from a lambda that returns null, exposed as EmptySetProvider.
 */
package app.state

import A0.f

abstract class ProvidableDefaults {

    companion object {
        private val emptySetProvider = f<Set<*>?> { null }

        val EmptySetProvider get() = emptySetProvider
    }

}
