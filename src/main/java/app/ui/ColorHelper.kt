package app.ui

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** A colour resource's value: ColorHelper[context, id]. */
object ColorHelper {
    operator fun get(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)
}
