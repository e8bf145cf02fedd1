package app.account.store

/**
 * Sealed; TransactionKey, StringKey and ExpenseKey extend it, so when-checks can be exhaustive.
 */
internal sealed class AbstractKey : Key2
