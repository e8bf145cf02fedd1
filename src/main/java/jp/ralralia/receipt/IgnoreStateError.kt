package jp.ralralia.receipt

import aj.b_2
import aj.g_2
import dj.i_2

// Completes instead of failing when the rows are not available
internal object IgnoreStateError : i_2<Throwable, g_2> {
    /**
     * Only IllegalStateException is swallowed; every other error still fails.
     */
    override fun apply(e: Throwable): g_2 =
            if (e is IllegalStateException) b_2.g() else b_2.r(e)
}
