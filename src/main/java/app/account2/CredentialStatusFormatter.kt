/*
 * Builds refresh status text for a successful credential with a refresh-earliest date: a relative
 * countdown while that date is in the future, otherwise a refresh-available notice. Every other
 * case, including a missing date, yields null.
 */
package app.account2

import android.content.Context
import android.text.format.DateUtils
import app.resources.R
import java.util.Date

fun StoredCredential.getStatusText(ctx: Context): String? {
    if (isSuccess()) {
        getRefreshEarliestDate()?.let {
            if (it.after(Date())) {
                val key = R.string.credential_next_refresh
                val timeAgo = DateUtils.getRelativeTimeSpanString(it.time)
                // Spans containing "In" or "Tomorrow" are lowercased whole; any other span passes
                // unchanged.
                val arg = timeAgo.toString().let { s ->
                    if (s.contains("In") || s.contains("Tomorrow")) s.lowercase()
                    else s
                }
                return ctx.getString(key, arg)
            } else return ctx.getString(R.string.credential_refresh_available)
        }
    }
    return null
}

/** The same text, as its callers name it. */
object CredentialStatusFormatter {
    fun getStatusText(credential: StoredCredential, ctx: Context): String? = credential.getStatusText(ctx)
}
