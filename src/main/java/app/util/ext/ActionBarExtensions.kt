/*
 * Sets the support action bar's title from a string resource and turns on its up button after any
 * extra setup; with no support action bar nothing happens.
 */
package app.util.ext

import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

fun AppCompatActivity.setupActionBar(
    @StringRes toolbarTitleRes: Int,
) = configureActionBar(toolbarTitleRes)

fun AppCompatActivity.configureActionBar(
    @StringRes toolbarTitleRes: Int,
    extra: (ActionBar.() -> kotlin.Unit) = {},
) {
    supportActionBar?.apply {
        extra(this)
        setTitle(toolbarTitleRes)
        setDisplayHomeAsUpEnabled(true)
    }
}
