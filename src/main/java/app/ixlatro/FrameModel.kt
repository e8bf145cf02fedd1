package app.ixlatro

/** The confirm button of the matched-expenses review (FrameBinding); ReviewMatchedExpensesFragment implements it. */
interface FrameModel {
    fun onConfirmClicked()
}
