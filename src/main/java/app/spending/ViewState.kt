package app.spending

/**
 * What the spending screens' bindings show of a period: its currency and its total.
 */
interface ViewState {
    val currency: String
    val total: Double
}
