package model

import java.util.Date

/** One recurring payment as the subscriptions overview shows it. */
data class SubscriptionTransaction(
    val merchantEn: String,
    val merchantJa: String,
    val amount: Double,
    val accountName: String,
    val mostRecentTransactionDate: Date,
    val iconKey: String,
    val categoryId: Long,
)
