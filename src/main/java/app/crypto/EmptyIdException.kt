/*
 * Raised for empty ids; it extends Throwable, so catching Exception misses it.
 */
package app.crypto

class EmptyIdException(message: String) : Throwable(message)
