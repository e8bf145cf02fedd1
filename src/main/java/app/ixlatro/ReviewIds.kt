package app.ixlatro

/**
 * Transaction ids to review, split into personal and work.
 */
data class ReviewIds(
    val personalIds: Set<Long>,
    val workIds: Set<Long>
)
