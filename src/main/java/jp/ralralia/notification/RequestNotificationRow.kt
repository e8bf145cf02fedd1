/*
 * Acts as a five-star rating picker built from the inflated star images. After inflation each star
 * gets a click listener bound to its index; a click tints that star and every earlier one with one
 * colour, tints the later ones with another, then publishes the 1-based rating on ratingEvent.
 */
package jp.ralralia.notification

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.fragment.ViewIds
import app.resources3.ResourceIds
import com.jakewharton.rxrelay3.PublishRelay

class RequestNotificationRow @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Emits only to current subscribers, so a rating clicked before anyone subscribes is dropped.
     */
    val ratingEvent: PublishRelay<Int> = PublishRelay.create()

    private fun onStarSelected(index: Int, stars: Array<ImageView>, v: View?) {
        var color = context.getColor(ResourceIds.resIdLowerGAlt)
        for (i in 0..index) {
            val v = stars[i]
            v.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            v.refreshDrawableState()
        }
        color = context.getColor(ResourceIds.resIdLowerUAlt)
        // Empty when the last star is chosen.
        for (i in index + 1 until stars.size) {
            val v = stars[i]
            v.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            v.refreshDrawableState()
        }
        // Clicking the third star (index 2) emits 3.
        ratingEvent.accept(index + 1)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val stars = arrayOf(
            findViewById<ImageView>(ViewIds.viewIdTwentyThird),
            findViewById<ImageView>(ViewIds.viewIdTwentyFourth),
            findViewById<ImageView>(ViewIds.viewIdTwentyFifth),
            findViewById<ImageView>(ViewIds.viewIdTwentySixth),
            findViewById<ImageView>(ViewIds.viewIdA)
        )

        for (i in stars.indices) {
            stars[i].setOnClickListener { v: View? -> this.onStarSelected(i, stars, v) }
        }
    }
}
