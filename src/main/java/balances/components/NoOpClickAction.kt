package balances.components

/** No-op default click action for transaction rows. */
internal object NoOpClickAction : () -> Unit {
    /**
     * Kept as one shared object, so every default click is the same instance.
     */
    override fun invoke() = Unit
}
