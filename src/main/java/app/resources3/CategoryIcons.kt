package app.resources3

import android.content.Context

/**
 * Returns the drawable resource id of the icon for [category],
 * or for [fallbackIconKey] when [category] is null.
 */
fun Context.getCategoryIconRes(
	category: String?,
	fallbackIconKey: String = "uncategorized",
): Int {
	val categoryColor = "ic_category_" + (category ?: fallbackIconKey)
	// Returns 0 when no drawable has that name. Example: "food" looks up ic_category_food.
	return resources.getIdentifier(categoryColor, "drawable", packageName)
}
