package app.account

/**
 * The export page's two buttons (bound by SummaryBinding as its presenter).
 */
interface ExportContract {
    fun exportToExcel()

    fun exportToCsv()
}
