/*
 * Adapts an ApiResult source into a fusible ChannelFlow. Items are pulled from a ChannelBuffer
 * subscribed to the source and emitted one at a time, and more are requested after each batch
 * sized by computeBufferSize. Collection runs in the caller's coroutine unless the flow's context
 * names another dispatcher. In that case produceImpl runs collectTo on a producer coroutine, which
 * reuses the same pull loop.
 */
package app.auth2

import api.ApiResult
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.SendingCollector
import kotlinx.coroutines.plus
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext

@OptIn(InternalCoroutinesApi::class)
class CollectingChannelFlow<T>(
    private val source: ApiResult,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = Channel.BUFFERED,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    /**
     * Used by fusion operators such as buffer or flowOn to build a copy with merged settings,
     * sharing the same source.
     */
    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<T> {
        return CollectingChannelFlow(source, context, capacity, onBufferOverflow)
    }

    /**
     * Producer side for produceImpl: items are sent into the producer's channel instead of to a
     * collector.
     */
    override suspend fun collectTo(scope: ProducerScope<T>) {
        return produceAndEmit(scope.coroutineContext, SendingCollector(scope.channel))
    }

    override suspend fun collect(collector: FlowCollector<T>) {
        val currentContext = coroutineContext
        val dispatcher = context[ContinuationInterceptor]
        // A different dispatcher in the flow's own context means items must be produced on another
        // coroutine.
        if (dispatcher != null && dispatcher != currentContext[ContinuationInterceptor]) {
            collectInContext(collector)
            return
        }

        produceAndEmit(currentContext + context, collector)
    }

    private suspend fun collectInContext(collector: FlowCollector<T>) {
        coroutineScope {
            val newScope = this + context
            val channel = produceImpl(newScope)
            collector.emitAll(channel)
        }
    }

    private suspend fun produceAndEmit(context: CoroutineContext, collector: FlowCollector<T>) {
        val channel = ChannelBuffer<T>(capacity, onBufferOverflow, computeBufferSize())
        UserSessionSource.injectContext(source, context)
            .subscribe(channel)

        var emittedItems = 0L

        try {
            var item = channel.nextOrNull()

            while (item != null) {
                // Throws CancellationException if the collector is cancelled, even when emit never
                // suspends.
                coroutineContext.ensureActive()
                collector.emit(item)
                emittedItems++

                if (emittedItems == computeBufferSize()) {
                    channel.requestMore()
                    emittedItems = 0
                }

                item = channel.nextOrNull()
            }
        } finally {
            // Runs on normal end, on a thrown emit and on cancellation alike.
            channel.cancel()
        }
    }

    // Number of items requested from the source at a time
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    private fun computeBufferSize(): Long {
        // Only SUSPEND limits the batch; the other policies drop items rather than wait.
        if (onBufferOverflow == BufferOverflow.SUSPEND) {
            return when (capacity) {
                Channel.BUFFERED -> Channel.CHANNEL_DEFAULT_CAPACITY.toLong()
                Channel.RENDEZVOUS -> 1
                Channel.UNLIMITED -> Long.MAX_VALUE
                else -> capacity.toLong().also {
                    // Any other capacity below 1 fails with IllegalStateException.
                    check(it >= 1)
                }
            }
        }

        return Long.MAX_VALUE
    }
}
