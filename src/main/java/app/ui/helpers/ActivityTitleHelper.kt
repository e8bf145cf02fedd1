/*
 * Sets a title on the host activity's toolbar-title TextView or on its Toolbar; if findViewById
 * finds no such view, nothing happens.
 */
package app.ui.helpers

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.config2.ViewIds

class ActivityTitleHelper(private val host: Activity) {

    fun setTextTitle(title: CharSequence) {
        host.findViewById<TextView>(ViewIds.toolbarTitle)?.let{
            it.text = title
        }
    }

    fun setToolbarTitle(title: CharSequence) {
        host.findViewById<Toolbar>(ViewIds.toolbar)?.let{
            it.title = title
        }
    }

}
