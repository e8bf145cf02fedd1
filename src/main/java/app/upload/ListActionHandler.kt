package app.upload

/** The carousel's two buttons (ListScreenBinding): the main action and the share action. */
interface ListActionHandler {
    fun onPrimaryAction()

    fun onSecondaryAction()
}
