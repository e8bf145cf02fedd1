/*
 * Maps each logout reason to the intent extra keys that are set to true.
 */
package app.di

import app.security.LogoutType

fun LogoutType.toExtraKeys(): List<String> = when (this) {
    LogoutType.Logout -> listOf("logout")
    LogoutType.GuestDeleted -> emptyList()
}
