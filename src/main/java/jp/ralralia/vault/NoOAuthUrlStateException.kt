package jp.ralralia.vault

/** An institution picked for an OAuth connection that has no authorization URL to open. */
class NoOAuthUrlStateException(message: String) : IllegalStateException(message)
