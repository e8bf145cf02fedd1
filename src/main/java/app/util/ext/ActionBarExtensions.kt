package app.util.ext

import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.d_2

fun d_2.setupActionBar(
    @StringRes toolbarTitleRes: Int,
) = configureActionBar(toolbarTitleRes)

fun d_2.configureActionBar(
    @StringRes toolbarTitleRes: Int,
    extra: (ActionBar.() -> kotlin.Unit) = {},
) {
    // No-op without a support action bar; extra runs first, so the calls after it take precedence.
    supportActionBar?.apply {
        extra(this)
        v(toolbarTitleRes)
        s(true)
    }
}
