/*
 * Signals a missing logged-in guest, as an IllegalStateException with a default message.
 */
package jp.ralralia.queries

class NoGuestException(
    msg: String = "No Logged In Guest",
) : IllegalStateException(msg)
