/*
 * Decides how a loaded image reaches its target. The factory sends only successes not served from
 * the memory cache to a crossfade and gives every other result the NONE factory's transition. A
 * crossfade wraps the target's current drawable, the new drawable, the cache key and its own
 * settings in one TransitionResult. It then passes that to the target's success or error callback.
 */
package image.transition

import cache.CachePolicy
import drawable.TransitionResult
import request.ErrorResult
import request.ImageResult
import request.SuccessResult

class CrossfadeTransition(
    private val target: TransitionTarget,
    private val result: ImageResult,
    val durationMillis: Int,
    val crossfadeEnabled: Boolean
) : Transition {

    init {
        // A zero or negative duration throws IllegalArgumentException at construction.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        val transitionResult = TransitionResult(
            target.drawable,
            result.drawable,
            result.request.cacheKey,
            durationMillis,
            result !is SuccessResult || !result.isPlaceholderCached,
            crossfadeEnabled
        )

        when (result) {
            is SuccessResult -> target.onSuccess(transitionResult)
            is ErrorResult -> target.onError(transitionResult)
        }
    }

    class CrossfadeFactory constructor(
        private val durationMillis: Int = 100,
        private val crossfadeEnabled: Boolean = false
    ) : Transition.Factory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: TransitionTarget, result: ImageResult): Transition {
            // Only crossfade successful results that did not come from the memory cache.
            if (result !is SuccessResult ||
                result.cachePolicy == CachePolicy.MEMORY_CACHE) {
                return Transition.Factory.NONE.create(target, result)
            }

            return CrossfadeTransition(target, result, durationMillis, crossfadeEnabled)
        }

        override fun equals(other: Any?): Boolean {
            return this === other ||
                other is CrossfadeFactory &&
                    durationMillis == other.durationMillis &&
                    crossfadeEnabled == other.crossfadeEnabled
        }

        override fun hashCode(): Int {
            // With the defaults this is 31 * 100 + false.hashCode() (1237) = 4337; equal factories
            // hash alike because both methods use the same two fields.
            var result = durationMillis
            result = 31 * result + crossfadeEnabled.hashCode()
            return result
        }
    }
}
