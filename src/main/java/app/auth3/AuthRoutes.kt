package app.auth3

/**
 * Intent actions that open the notification list through the launcher (the click action of a push
 * notification); the manifest declares them on MTStartupActivity.
 */
object AuthRoutes {
    const val OPEN_NOTIFICATIONS = "jp.ralralia.ralralia.action.OPEN_NOTIFICATIONS"

    fun actions(): List<String> = listOf(OPEN_NOTIFICATIONS)
}
