package app.institution

/**
 * The state of an uploaded receipt, stored by [value] (the server's upload state).
 */
enum class EmptyRoomModel(val value: String) {
    Unmatched("unmatched"),
    Matched("matched"),
    Verified("verified"),
}
