package model

/**
 * One point-card account row of the points tab (row_summary_points binds it as data). The row's
 * stable id is the account id.
 */
data class ContentModel(
    val accountId: Long,
    val accountName: String,
    val accountBalance: Double,
    val isUpdating: Boolean,
    val isAuthorizeable: Boolean,
) {
    val id: Long
        get() = accountId
}
