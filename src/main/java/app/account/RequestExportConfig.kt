/*
 * Pairs an export format with the suggested filename.
 */
package app.account

data class RequestExportConfig(
    val type: ExportFormat,
    val defaultFilename: String
)
