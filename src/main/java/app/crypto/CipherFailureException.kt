package app.crypto

/**
 * Thrown when the old passcode given to change the passcode is wrong.
 */
class CipherFailureException : Exception()
