package app.upload

/** The crop screen's actions: its confirm, add-more and cancel buttons (CropActionsBinding). */
interface CropActionsHandler {
    fun onCancel()

    fun onSaveAndReturn()

    fun onSaveAndContinue()
}
