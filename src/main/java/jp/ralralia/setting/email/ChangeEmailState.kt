/*
 * State for the email form; the defaults give an empty form with no error and submit disabled.
 */
package jp.ralralia.setting.email

import com.airbnb.mvrx.MvRxState

data class ChangeEmailState(
    val guestId: Long = 0L,
    val guestEmail: String = "",
    val newEmail: String = "",
    val error: IllegalArgumentException? = null,
    val canChangeEmail: Boolean = false,
) : MvRxState
