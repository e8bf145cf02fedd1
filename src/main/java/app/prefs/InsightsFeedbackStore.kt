/*
 * Tracks whether insights feedback was sent, exposed as an observed flow that defaults to false,
 * with a matching setter.
 */
package app.prefs

import android.content.SharedPreferences
import app.prefs.PreferenceKey.UtilitiesInsightsFeedbackSent

class InsightsFeedbackStore(private val prefs: SharedPreferences) {
    val feedbackSentFlow =
        prefs.observePreference(UtilitiesInsightsFeedbackSent, false)

    fun setFeedbackSent(sent: Boolean) =
        prefs.writeBoolean(UtilitiesInsightsFeedbackSent, sent)
}
