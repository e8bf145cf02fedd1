/*
 * Outcome type: either a failure carrying its cause, or empty.
 */
package jp.ralralia.category

internal sealed class Result {
    class Failure(
        val reason: Throwable
    ) : Result()

    object Empty : Result()
}
