package app.upload

/** The three choices of the receipt action sheet (ThreeButtonBinding). */
interface ButtonViewModel {
    fun onNewTransactionClicked()

    fun onSearchClicked()

    fun onUnmatchClicked()
}
