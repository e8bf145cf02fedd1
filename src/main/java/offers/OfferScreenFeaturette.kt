/*
 * Describes one featurette by string and drawable resource ids, and asterisk defaults to false.
 */
package offers

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class OfferScreenFeaturette(
    @StringRes val title: Int,
    @DrawableRes val image: Int,
    val asterisk: Boolean = false,
)
