package app.listener

import U1.a_2

/**
 * Consumer implementation that delegates calls to a changeable listener.
 */
open class DelegatingConsumer : a_2<Any?> {

    private var listener: a_2<in Any?>? = null

    fun setListener(listener: a_2<in Any?>?) {
        this.listener = listener
    }

    override fun accept(t: Any?) {
        // Accepting a value before a listener is set, or after it is cleared, throws
        // NullPointerException.
        val listener = listener ?: throw NullPointerException("Listener is not set.")
        listener.accept(t)
    }

}
