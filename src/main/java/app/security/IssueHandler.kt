package app.security

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.core.ActivityCallbacks

/**
 * Shows a session error that calls can't recover from (a failed certificate pin, a required
 * upgrade) over the activity in front, with the title and message that the error names.
 */
class IssueHandler : ActivityCallbacks() {
    private var activity: Activity? = null

    fun handle(error: SessionError) {
        val front = activity ?: return
        front.runOnUiThread {
            AlertDialog.Builder(front)
                .setTitle(error.title)
                .setMessage(error.message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        this.activity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        if (this.activity === activity) this.activity = null
    }
}
