package util.concurrent

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.job

/**
 * Creates an empty reference to be used with [runExclusive].
 */
fun createSlotReference(): AtomicReference<Any?> {
    return AtomicReference(null)
}

/**
 * Returns the input of the slot now running, or null when no slot is set.
 */
fun AtomicReference<*>.peekValue(): Any? {
    return (get() as ActiveSlot<*>?)?.value
}

/**
 * Use an atomic reference to lookup and update an active slot in a thread safe manner.
 */
suspend fun <I, R> AtomicReference<Any?>.runExclusive(
    input: (CoroutineScope) -> I,
    block: suspend (input: I) -> R
): R = coroutineScope {
    // Create a value that is internal to our coroutine scope to
    // be stored in the atomic reference
    val current = ActiveSlot(
        job = coroutineContext.job,
        value = input(this)
    )
    // Update the value in the atomic reference
    val existing = getAndSet(current) as ActiveSlot<*>?
    // See if we have an existing value
    // If we do, cancel it and wait until it is finished
    if (existing?.job != null) {
        // The previous holder is cancelled and joined before this block starts, so the earlier
        // block has finished first.
        existing.job.cancelAndJoin()
    }
    // The finally block runs on success, failure and cancellation alike.
    try {
        // Pass the current snapshot to block
        block.invoke(current.value)
    } finally {
        // Only clear the atomic reference if it still holds
        // the slot we set above
        compareAndSet(current, null)
    }
}

private class ActiveSlot<T>(
    val job: Job,
    val value: T
)
