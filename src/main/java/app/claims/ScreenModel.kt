package app.claims

/** The field of an existing claim that an edit changes; named in the error logged when it fails. */
enum class ScreenModel { Date, Description }
