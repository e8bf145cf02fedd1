/*
 * Binding helpers that set images and tints on ImageViews. Most icons are found at run time by
 * building a drawable or color resource name from a key and resolving it through findDrawableId or
 * findColorId, which turn a missing resource into null. Callers then skip the view, fall back to a
 * default resource, or log the miss. All tinting goes through tintImage, and remote images load
 * through Coil's shared image loader.
 */
package app.ui.adapters

import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import logging.Logger2
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import app.resources3.DrawableResourceIds
import app.resources3.ResourceIds

object CategoryIconBinder {
	
	@JvmStatic
	fun setImageDrawableIfSet(view: ImageView, drawable: Drawable?) {
		if (drawable == null) return
		view.setImageDrawable(drawable)
	}
	
	@JvmStatic
	fun setGenericLogo(view: ImageView, imageId: String?) {
		if (imageId == null) return
		// For imageId "x" the name is "generic_x_logo"; if no such drawable exists the view is
		// left unchanged.
		val imageName = "generic_$imageId${"_logo"}"
		val imageRes = findDrawableId(view.context, imageName)
		if (imageRes != null) {
			view.setImageResource(imageRes)
		}
	}
	
	@JvmStatic
	fun setNotificationCategoryIcon(view: ImageView, category: String?, color: String?) {
		if (category == null) return
		if (color == null) return
		
		// Tries three name patterns in order and keeps the first that resolves, e.g. category "x"
		// checks notification_category_small_x, then ic_category_stamp_large_x, then
		// notification_category_x.
		val imageRes =
			findDrawableId(view.context, "notification_category_small_" + category)
				?: findDrawableId(view.context, "ic_category_stamp_large_" + category)
				?: findDrawableId(view.context, "notification_category_" + category)
		// On a miss the warning is logged, and the view keeps its old image and tint.
		if (imageRes == null) Logger2.warn("Requested CategoryKey $category but not found.")
		if (imageRes == null) return
		
		view.setImageResource(imageRes)
		
		// An unknown color key falls back to ResourceIds.resIdLowerFAlt rather than leaving the
		// icon untinted.
		val colorRes = findColorId(view.context, "notification_" + color)
		tintImage(view, ContextCompat.getColor(view.context, colorRes ?: ResourceIds.resIdLowerFAlt))
	}
	
	@JvmStatic
	fun setCategoryIcon(view: ImageView, categoryKey: String?, color: Int) {
		if (categoryKey == null) return
		val context = view.context
		// getCategoryIcon never returns null, so an unknown key shows
		// DrawableResourceIds.imageNoImage, still tinted with color.
		view.setImageResource(getCategoryIcon(context, category = categoryKey))
		tintImage(view, color)
	}
	
	@JvmStatic
	fun getCategoryIcon(context: Context, category: String?): Int {
		if (category == null) return DrawableResourceIds.imageNoImage
		val resourceId = findDrawableId(context, "ic_category_" + category)
		return resourceId ?: DrawableResourceIds.imageNoImage
	}
	
	@JvmStatic
	fun setCategoryIconThemed(
		view: ImageView,
		categoryKey: String?,
		@ColorRes themeColorResId: Int
	) {
		setCategoryIcon(
			view = view,
			categoryKey = categoryKey,
			color = ContextCompat.getColor(view.context, themeColorResId)
		)
	}
	
	@JvmStatic
	fun setImageRes(view: ImageView, @DrawableRes drawableRes: Int) {
		view.setImageResource(drawableRes)
	}
	
	@JvmStatic
	fun loadImageUrl(
		view: ImageView,
		url: String?,
		placeholderId: String?,
	) {
		// Null or blank URLs are skipped, leaving whatever image the view already shows.
		if (url.isNullOrBlank()) return
		val imageLoader = SingletonImageLoader.get(view.context)
		val request = ImageRequest.Builder(view.context).data(url).target(view)
			.apply {
				// placeholderId serves as a memory-cache key, so an image already cached under
				// that key is shown as the placeholder while the request loads.
				placeholderMemoryCacheKey(placeholderId)
			}
			.build()
		
		imageLoader.enqueue(request)
	}
	
	@JvmStatic
	fun setTintColorRes(view: ImageView, @ColorRes colorRes: Int) {
		val textColor = ContextCompat.getColor(view.context, colorRes)
		tintImage(view, textColor)
	}
	
	/**
	 * SRC_IN keeps the drawable's shape, meaning its alpha, and replaces every color in it with
	 * the single tint color.
	 */
	private fun tintImage(imageView: ImageView, @ColorInt color: Int) {
		ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(color))
		ImageViewCompat.setImageTintMode(imageView, PorterDuff.Mode.SRC_IN)
	}
	
	@SuppressLint("DiscouragedApi")
	private fun findDrawableId(context: Context, drawableName: String): Int? {
		// getIdentifier returns 0 when no resource in the app package has that name; turning 0
		// into null lets callers chain fallbacks with ?:.
		val resourceId = context.resources.getIdentifier(drawableName, "drawable", context.packageName)
		return if (resourceId == 0) null else resourceId
	}
	
	@SuppressLint("DiscouragedApi")
	private fun findColorId(context: Context, drawableName: String): Int? {
		val resourceId = context.resources.getIdentifier(drawableName, "color", context.packageName)
		return if (resourceId == 0) null else resourceId
	}
}
