package jp.ralralia.receipt

import bp.ZensaRenRows
import bp.UploadRowItem

/**
 * Dropping other rows keeps positions aligned with indexOfUpload.
 */
internal object RowFilter {
    // Keeps only the rows that carry an upload
    fun keepRows(rows: ZensaRenRows) =
            rows.copy(rowItems = rows.rowItems.filterIsInstance<UploadRowItem>())
}
