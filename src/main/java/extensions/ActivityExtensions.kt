package extensions

import androidx.annotation.DrawableRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

/** Shows the action bar's up button with the given icon, then lets the caller set up the bar. */
fun AppCompatActivity.setupBackButton(@DrawableRes icon: Int, setUp: ActionBar.() -> Unit = {}) {
    supportActionBar?.apply {
        setDisplayHomeAsUpEnabled(true)
        setHomeAsUpIndicator(icon)
        setUp()
    }
}
