/*
 * Values for one utility card: title and icon resources, the average, and an optional guest amount
 * and difference.
 */
package insights.utilities

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class UtilitiesInsightsCardData(
    @param:StringRes val titleId: Int,
    val averageAmount: Double,
    val guestAmount: Double?,
    val differencePercentage: Float?,
    @param:DrawableRes val categoryIconId: Int,
)
