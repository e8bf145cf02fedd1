/*
 * Turns a guest into a display flag and a display name for the notification state.
 */
package jp.ralralia.notification

import io.reactivex.rxjava3.functions.Function
import model.Guest

internal object GuestNameMapper : Function<Guest, Pair<Boolean, String>> {
    override fun apply(guest: Guest): Pair<Boolean, String> {
        // The flag is false only for a guest with no full name but a non-empty email.
        return Pair(
            !(guest.fullName().isNullOrEmpty() && guest.email()?.isNotEmpty() == true),
            when {
                // A blank full name falls back to the nickname, then to an empty string.
                !guest.fullName().isNullOrBlank() -> guest.fullName()!!
                else -> guest.nickname() ?: ""
            }
        )
    }
}
