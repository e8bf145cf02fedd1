package app.crypto

/**
 * The error of a passcode that does not match the stored one.
 */
class PasscodeMismatchException : Exception()
