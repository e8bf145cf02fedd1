package app.billing

/** The app's subscription product ids, release and staging. */
object ProductCatalog {
    val subscriptionIds: Set<String> = setOf(
        "jp.ralralia.expenses.monthly.20180517",
        "jp.ralralia.expenses.yearly.20180517",
        "jp.ralralia.corporate.monthly.20180517",
        "jp.ralralia.corporate.yearly.20180517",
        "com.getmoneytree.grow",
        "jp.ralralia.expenses.monthly.staging.20180517",
        "jp.ralralia.expenses.yearly.staging.20180517",
        "jp.ralralia.corporate.monthly.staging.20180517",
        "jp.ralralia.corporate.yearly.staging.20180517",
        "com.getmoneytree.grow.staging",
    )

    /** A subscription that a new plan replaces: any owned subscription of the app. */
    val replaceableIds: Set<String> = subscriptionIds
}
