/*
 * Closed set of export formats, each carrying a fixed text label.
 */
package app.account

sealed class ExportFormat(val label: String) {
    data object Csv : ExportFormat(label = "csv")

    data object Excel : ExportFormat(label = "xlsx")
}
