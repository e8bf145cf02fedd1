package app.account

import java.io.File

/**
 * The outcome of an export: the file made, or nothing to offer.
 */
sealed class ExportResult {
    data object EmptyResult : ExportResult()

    data class ReadyResult(val file: File) : ExportResult()
}
