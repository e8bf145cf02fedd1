package notification

import androidx.fragment.app.s_2
import app.ui.helpers.ActivityTitleHelper

object HostFactory {
    /**
     * Each call returns a new ActivityTitleHelper for the given host.
     */
    fun create(host: s_2): ActivityTitleHelper = ActivityTitleHelper(host)

}
