/*
 * Wraps the given FragmentActivity in a new ActivityTitleHelper on every call.
 */
package notification

import androidx.fragment.app.FragmentActivity
import app.ui.helpers.ActivityTitleHelper

object HostFactory {
    fun create(host: FragmentActivity): ActivityTitleHelper = ActivityTitleHelper(host)

}
