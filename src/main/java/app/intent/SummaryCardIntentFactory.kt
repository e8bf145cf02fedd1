/*
 * Creates an ActivityIntent targeting MTSummaryCardActivity from the given context, for callers
 * that use ActivityIntent.Factory.
 */
package app.intent

import android.content.Context
import navigation.ActivityIntent
import jp.ralralia.ralralia.view.summary.MTSummaryCardActivity

class SummaryCardIntentFactory: ActivityIntent.Factory {
    override fun create(context: Context): ActivityIntent {
        return ActivityIntent(MTSummaryCardActivity::class.java, context)
    }
}
