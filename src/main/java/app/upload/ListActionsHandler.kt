package app.upload

/** The two buttons under the list of captured receipts (ListActionsBinding). */
interface ListActionsHandler {
    fun onFirstButtonClick()

    fun onSecondButtonClick()
}
