/*
 * Recolors a card for its active or inactive state. The parent gets the given color when active
 * and transparent otherwise. The views directly inside its first child are tinted with the active
 * or inactive content color.
 */
package jp.ralralia.paywall

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.resources3.ResourceIds

fun applyThemeColors(parent: ViewGroup, isActive: Boolean, colorId: Int) {
    applyColors(parent, isActive, colorId)
}

private fun applyColors(parent: ViewGroup, isActive: Boolean, colorId: Int) {
    val context = parent.context
    val activeCardColor = context.getColor(colorId)
    val transparent = context.getColor(android.R.color.transparent)
    parent.setBackgroundColor(if (!isActive) {
        transparent
    } else {
        activeCardColor
    })
    val textColor = if (isActive) {
        context.getColor(ResourceIds.activeContentColor)
    } else {
        context.getColor(ResourceIds.inactiveContentColor)
    }
    // The first child must be a ViewGroup or this cast throws ClassCastException; only its direct
    // children are recolored, not deeper descendants.
    val content = parent.getChildAt(0) as ViewGroup
    val children = mutableListOf<View>()
    for (i in 0 until content.childCount) {
        children.add(content.getChildAt(i))
    }
    // Views that are neither an ImageView nor a TextView keep their colors.
    children.forEach { c ->
        when (c) {
            is ImageView -> c.setColorFilter(textColor)
            is TextView -> c.setTextColor(textColor)
        }
    }
}
