package app.institution

import jp.ralralia.ralralia.R

/**
 * The state of an uploaded receipt, stored by [value] (the server's upload state).
 */
enum class EmptyRoomModel(val value: String) {
    Unmatched("unmatched"),
    Matched("matched"),
    Verified("verified"),
    ;

    /** The title of the library's tab of this state when it holds no receipt (EmptyStateBinding). */
    fun emptyRoomTitle(): Int = when (this) {
        Unmatched -> R.string.receipt_empty_title_unmatched
        Matched -> R.string.receipt_empty_title_matched
        Verified -> R.string.receipt_empty_title_verified
    }

    fun emptyRoomDescription(): Int = when (this) {
        Unmatched -> R.string.receipt_empty_description_unmatched
        Matched -> R.string.receipt_empty_description_matched
        Verified -> R.string.receipt_empty_description_verified
    }
}
