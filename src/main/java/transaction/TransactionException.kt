package transaction

/**
 * A transaction the form cannot save as entered; the transaction screen shows it as its error
 * dialog.
 */
open class TransactionException : Exception()
