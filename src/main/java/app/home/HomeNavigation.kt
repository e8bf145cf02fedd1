package app.home

import android.content.Context
import android.content.Intent
import app.config2.NavigationIntentFactory

/** The way to the home screen once onboarding is done: build gives the intent that opens it. */
class HomeNavigation(private val context: Context, private val router: NavigationIntentFactory) {
    fun build(): Intent = router.forNotificationsActivity(context)

    /** Makes the home navigation for a screen's context. */
    class HomeNavigationController(private val router: NavigationIntentFactory) {
        fun create(context: Context) = HomeNavigation(context, router)
    }
}
