/*
 * Each create call builds a new BillingClientManager from the given context and ToggleSource.
 */
package app.crash

import android.content.Context
import app.billing.BillingClientManager
import app.config2.ToggleSource

object ReporterFactory {
    fun create(context: Context, infoProvider: ToggleSource) =
        BillingClientManager(context, infoProvider)
}
