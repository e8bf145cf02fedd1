package jp.ralralia.vault

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.rxjava3.RxWorker
import androidx.work.testing.TestListenableWorkerBuilder
import jp.ralralia.ralralia.common.MTApplication
import jp.ralralia.ralralia.common.SignedInApp
import jp.ralralia.sync.SyncCredentialsWorker

// What the vault's screen tests share: the program's own sync, and the texts a screen shows.
object VaultScreens {
    val app get() = ApplicationProvider.getApplicationContext<MTApplication>()

    /** Runs the sync the program schedules (credentials, accounts, institutions) through its worker factory. */
    fun sync() {
        val result = (TestListenableWorkerBuilder.from(app, SyncCredentialsWorker::class.java)
            .setWorkerFactory(app.workManagerConfiguration.workerFactory).build() as RxWorker).createWork().test()
        // Its store writes hand results to the main thread, which this thread is: it runs them while it waits.
        repeat(200) { if (result.values().isEmpty()) { SignedInApp.idle(); Thread.sleep(25) } }
        result.assertValue(ListenableWorker.Result.success())
    }

    /** The visible texts of the screen, after waiting (up to three seconds) until [until] holds. */
    fun texts(activity: Activity, until: (List<String>) -> Boolean = { true }): List<String> =
        texts(activity.window.decorView, until)

    fun texts(view: View, until: (List<String>) -> Boolean = { true }): List<String> {
        var found = emptyList<String>()
        repeat(60) {
            SignedInApp.idle()
            found = mutableListOf<String>().also { collect(view, it) }
            if (until(found)) return found
            Thread.sleep(50)
        }
        return found
    }

    /** Clicks the row (the nearest clickable view) that shows [text]. */
    fun click(activity: Activity, text: String) {
        var view: View? = activity.window.decorView.findViewsWithText(text)
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        SignedInApp.idle()
    }

    private fun View.findViewsWithText(text: String): View? =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull { (it as TextView).text == text }

    private fun collect(view: View, into: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) into += view.text.toString()
        if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it), into) }
    }
}
