/*
 * Dialog views are built by calling onCreateView directly, with no host activity, and the shown
 * message is checked. A separate test checks that SimpleDialogArgs rejects a bundle that is
 * missing a key.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SharedDialogsTest {
    private val inflater = LayoutInflater.from(ApplicationProvider.getApplicationContext())

    @Test
    fun loadingDialogShowsItsMessageOrTheLayoutsOwn() {
        // A message passed to newInstance replaces the layout's text.
        val shown = LoadingDialog.newInstance("Syncing").onCreateView(inflater, null, null)
        assertEquals("Syncing", shown.findViewById<TextView>(R.id.message).text.toString())
        // With no message, the layout's own text is shown.
        val plain = LoadingDialog.newInstance().onCreateView(inflater, null, null)
        assertEquals("Loading…", plain.findViewById<TextView>(R.id.message).text.toString())
    }

    @Test(expected = IllegalArgumentException::class)
    fun simpleDialogArgsRequireBothKeys() {
        // Only "title_res" is set, so fromBundle must throw.
        SimpleDialogArgs.fromBundle(Bundle().apply { putInt("title_res", 1) })
    }
}
