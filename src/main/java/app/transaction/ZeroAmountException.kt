package app.transaction

import transaction.TransactionException

/** Saving was refused: the amount is empty (zero). */
class ZeroAmountException : TransactionException()
