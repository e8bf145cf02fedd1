/*
 * Reads a color resource through ContextCompat on any API level.
 */
package app.util.ext

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun Context.getColor(@ColorRes id: Int) = ContextCompat.getColor(this, id)
