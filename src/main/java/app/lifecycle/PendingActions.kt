/*
 * Keeps a first-in, first-out queue of actions tied to a lifecycle owner: enqueue appends, each
 * runNext removes and runs the head, and a throwing action goes to onError; destroying the owner
 * empties the queue and unregisters the observer.
 */
package app.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class PendingActions(
	owner: LifecycleOwner,
	private val onError: (Throwable) -> Unit
) : DefaultLifecycleObserver {
	private var pending: List<() -> Unit> = ArrayList()
	
	init {
		owner.lifecycle.addObserver(this)
	}
	
	fun enqueue(handler: () -> Unit) {
		pending = pending + handler
	}
	
	fun runNext(): Boolean {
		val current = pending.firstOrNull()
		// The head is removed before it runs, so a failing action is never retried; dropping from
		// an empty list gives an empty list, and the call returns false.
		pending = pending.drop(1)
		return when {
			current == null -> false
			else -> {
				try {
					current()
				} catch (ex: Throwable) {
					onError(ex)
					return false
				}
				return true
			}
		}
	}
	
	private val initiallyPending = pending.isNotEmpty()
	
	override fun onDestroy(owner: LifecycleOwner) {
		pending = ArrayList()
		owner.lifecycle.removeObserver(this)
	}
}
