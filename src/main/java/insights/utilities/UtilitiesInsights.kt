package insights.utilities

import java.util.Date

/**
 * Utilities Insights list state
 *
 * A container for utilities insights cards data.
 *
 * @param[insights] Utilities insights cards data.
 * @param[lastUpdate] Last update date.
 * @param[showFeedback] Whether the feedback is shown.
 * @param[showSurveyInvitation] Whether the survey invitation is shown.
 */
data class UtilitiesInsights(
    val insights: List<UtilitiesInsightsCardData>,
    val lastUpdate: Date?,
    val showFeedback: Boolean,
    val showSurveyInvitation: Boolean,
)
