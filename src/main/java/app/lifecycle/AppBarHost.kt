/*
 * Gives screen code a narrow handle on an activity: finishing it, starting another activity and
 * then finishing, and hiding or titling its app bar, with views found by IDs held on
 * DeleteGuestCommand.
 */
package app.lifecycle

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar

class AppBarHost(private val host: Activity) {
	/**
	 * Looked up again on each access, and throws IllegalStateException if the layout lacks it.
	 */
	private val appBar get() = host.findViewById<View>(DeleteGuestCommand.appBarId)
		?: error("Host activity expected to have an AppBar")
	
	val toolbar
		get() = (host.findViewById<Toolbar>(DeleteGuestCommand.toolbarId)
			?: error("Host activity expected to have a toolbar"))
	
	fun finish() {
		host.finish()
	}
	
	fun startAndFinish(intent: Intent) {
		host.startActivity(intent)
		finish()
	}
	
	fun hideAppBar() {
		appBar.visibility = View.GONE
	}
	
	fun showTitle(title: CharSequence) {
		// Shows the bar first, undoing any earlier hideAppBar.
		appBar.visibility = View.VISIBLE
		toolbar.findViewById<TextView>(DeleteGuestCommand.titleId).text = title
	}
}
