/*
 * Wraps a guest profile and tests its unconfirmed email and confirmed-at values.
 */
package app.settings

import app.account2.GuestProfile

data class AccountSettingsUIState(
    val guest: GuestProfile
) {
  fun hasContactMethod() = guest.unconfirmedEmailValue?.isNotEmpty() == true ||
      guest.getConfirmedAtValue().isNullOrEmpty()
}
