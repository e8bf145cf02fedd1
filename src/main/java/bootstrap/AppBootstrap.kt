package bootstrap

import android.app.Application
import com.airbnb.mvrx.Mavericks

/**
 * Library set-up that must run once in Application.onCreate, before any screen: Mavericks, which
 * the view models of several screens build on, needs the application context.
 */
object AppBootstrap {
    fun setup(app: Application) {
        Mavericks.initialize(app)
    }
}
