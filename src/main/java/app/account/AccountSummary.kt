/*
 * Holds one account's display values as observable fields, each starting empty, so data-bound
 * views refresh when a field is set.
 */
package app.account

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

class AccountSummary(
    val accountName: ObservableField<String> = ObservableField(),
    val accountNumber: ObservableField<String> = ObservableField(),
    val hasAccountNumber: ObservableBoolean = ObservableBoolean(),
    val balance: ObservableField<String> = ObservableField(),
    val currency: ObservableField<String> = ObservableField(),
    val transactionCount: ObservableField<String> = ObservableField()
)
