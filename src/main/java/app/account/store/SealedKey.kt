package app.account.store

/**
 * Sealed, so every subclass is known at compile time and when-checks can be exhaustive.
 */
internal sealed class SealedKey : Key2
