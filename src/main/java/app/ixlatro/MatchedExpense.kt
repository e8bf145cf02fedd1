package app.ixlatro

import java.time.LocalDate

/**
 * Lightweight review model used by the UI list.
 *
 * Keeps the UI decoupled from Realm/network models.
 */
data class MatchedExpense(
    val transactionId: Long,
    val date: LocalDate,
    val description: String,
    val amount: Double,
    val currency: String,
    val uploadId: Long?,
    val isExpense: Boolean
) {
    /**
     * Computed at construction and not part of equals or hashCode.
     */
    val hasUpload = uploadId != null
}
