package app.account.store

/** The row that closes a list cut at twelve months: the call to unlock historical data. */
object CtaRow : AbstractKey() {
    override fun id(): Long = Long.MIN_VALUE
}
