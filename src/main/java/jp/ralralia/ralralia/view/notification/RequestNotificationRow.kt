/*
 * A row of five star images that works as a rating picker. Once the layout is inflated, each star
 * gets its own listener, and every listener holds that star's index and the same shared array of
 * stars. A tap fills every star up to and including the tapped one, empties the rest, and sends a
 * 1-based rating to anyone subscribed to ratingEvent.
 */
package jp.ralralia.ralralia.view.notification

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jakewharton.rxrelay2.PublishRelay
import jp.ralralia.ralralia.R

class RequestNotificationRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private class StarClickListener(private val rating: Int, private val notificationRow: RequestNotificationRow, private val stars: Array<ImageView?>) : View.OnClickListener {
        override fun onClick(v: View) {
            for (i in stars.indices) {
                stars[i]!!.setImageResource(if (i <= rating) R.drawable.favorite_on else R.drawable.favorite_off)
            }
            // Indexes are 0-based, so tapping the third star (rating 2) fills stars 0 to 2,
            // empties 3 and 4, and emits 3.
            notificationRow.ratingEvent.accept(rating + 1)
        }

    }

    val ratingEvent: PublishRelay<Int> = PublishRelay.create()

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Each slot is filled from the inflated layout; if any star id is missing, the !! in the
        // loop below throws.
        val stars = arrayOfNulls<ImageView>(5)
        stars[0] = findViewById(R.id.star_1)
        stars[1] = findViewById(R.id.star_2)
        stars[2] = findViewById(R.id.star_3)
        stars[3] = findViewById(R.id.star_4)
        stars[4] = findViewById(R.id.star_5)

        for (i in stars.indices) {
            stars[i]!!.setOnClickListener(StarClickListener(i, this, stars))
        }
    }
}
