package expense

/** The corporate page's actions that its layout's buttons call. */
interface CorporateSummaryView {
    fun openInstitutionList()

    fun openPaywall()
}
