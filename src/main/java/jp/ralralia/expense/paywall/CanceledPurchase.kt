package jp.ralralia.expense.paywall

/**
 * A custom runtime exception class thrown if a user cancels
 * their purchase on the paywall
 */
class CanceledPurchase : RuntimeException()
