package app.account

/**
 * The two export buttons of the download screen, as PageSummaryBinding calls them.
 */
interface DownloadTransactionsListener {
    fun onExportCsvClicked()

    fun onExportPdfClicked()
}
