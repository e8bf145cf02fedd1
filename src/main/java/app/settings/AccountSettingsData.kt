/*
 * Holds account settings values, each with a default so an instance can be built without
 * arguments.
 */
package app.settings

import app.account2.GuestProfile

data class AccountSettingsData(
    val guest: GuestProfile = GuestProfile(),
    val passcodeTimeout: Long = 0,
    val isFingerprintAvailable: Boolean = false,
    val isFingerprintEnabled: Boolean = false
)
