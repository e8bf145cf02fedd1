package app.claims

/** The actions of a stored claim's panel (PanelBinding); ExistingClaimFragment implements it. */
interface PanelPresenter {
    fun onPositiveClick()

    fun onCloseClick()

    fun onNegativeClick()

    fun onFabClick()
}
