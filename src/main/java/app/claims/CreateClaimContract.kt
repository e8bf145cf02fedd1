package app.claims

import android.text.Editable

/** The new-claim form's actions, as its binding (EditFormBinding) calls them; CreateClaimFragment implements it. */
interface CreateClaimContract {
    fun afterTextChanged(text: Editable)

    fun focusInput()

    fun showDatePicker()

    fun createClaim()
}
