/*
 * Keeps a queue of handlers tied to a lifecycle owner and runs them one per call, in the order
 * they were added. On destroy it clears the queue and removes itself as an observer.
 */
package jp.ralralia.onboarding

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class BackPressedManager(
    owner: LifecycleOwner,
    private val onError: (Throwable) -> Unit,
) : DefaultLifecycleObserver {
    private var handlers: List<() -> Unit> = listOf()
    private val hadHandlers: Boolean

    init {
        owner.lifecycle.addObserver(this)
        hadHandlers = handlers.isNotEmpty()
    }

    fun invokeNextHandler(): Boolean {
        // Each call removes the first handler and runs it, returning false when the queue is empty
        // or when the handler throws, after passing the error to onError.
        val handler = handlers.firstOrNull() ?: return false
        handlers = handlers.drop(1)
        try {
            handler.invoke()
        } catch (t: Throwable) {
            onError.invoke(t)
            return false
        }

        return true
    }

    fun addHandler(
        handler: () -> Unit,
    ) {
        handlers = handlers + handler
    }

    override fun onDestroy(owner: LifecycleOwner) {
        handlers = listOf()
        owner.lifecycle.removeObserver(this)
    }
}
