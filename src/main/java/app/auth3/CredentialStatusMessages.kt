/*
 * Extension that maps a StoredCredential to a localized status line, using the same strings as
 * CredentialStatusDescriber but a different priority. Here last success is checked before running,
 * and inactive before preselected, so one credential can read differently in the two. Manual
 * credentials are not special-cased, and the unsupported fallback logs nothing.
 */
package app.auth3

import android.content.Context
import android.text.format.DateUtils
import app.account2.StoredCredential
import app.resources3.ResourceIds2

fun StoredCredential.describeCredential(context: Context): String {
    // If isSuccess and isRunningAny are both true, the success text wins.
    if (isSuccess()) {
        // Unlike the describer, this uses the Context overload of DateUtils for the time text.
        val relativeTime = DateUtils.getRelativeTimeSpanString(context, getLastSuccessDate().time)
        return context.getString(ResourceIds2.credential_status_last_success, relativeTime)
    }
    if (isRunningAny()) {
        return if (isRunningData()) {
            context.getString(ResourceIds2.credential_status_running_data)
        } else if (isRunningIntelligence()) {
            context.getString(ResourceIds2.credential_status_running_intelligence)
        } else {
            context.getString(ResourceIds2.credential_status_running)
        }
    }
    // Inactive returns before preselection, so an inactive preselected credential reads as
    // inactive.
    if (!isActive()) {
        return context.getString(ResourceIds2.credential_status_inactive)
    }
    if (isPreselected()) {
        return if (getLinkedGuestValue()?.isActive == true) {
            context.getString(ResourceIds2.credential_status_preselected_guest_active)
        } else {
            context.getString(ResourceIds2.credential_status_preselected)
        }
    }
    // The error checks run in a fixed order and the first match wins, so a locked credential that
    // also has a session error reads as locked.
    return when {
        isLocked() -> context.getString(ResourceIds2.credential_status_locked)
        isSessionError() -> context.getString(ResourceIds2.credential_status_session_error)
        isTransientError() -> context.getString(ResourceIds2.credential_status_transient_error)
        isServiceUnavailable() -> context.getString(ResourceIds2.credential_status_service_unavailable)
        isOtpRequired() -> context.getString(ResourceIds2.credential_status_otp_required)
        // Unknown status values fall through to the OAuth or generic invalid message.
        isCredentialInvalid() || this.hasStatusInformation() -> when (getStatusValue()) {
            "suspended.missing-answer.auth.puzzle" -> context.getString(ResourceIds2.credential_status_missing_answer)
            "auth.creds.puzzle.invalid" -> context.getString(ResourceIds2.credential_status_invalid_answer)
            "auth.creds.captcha.invalid" -> context.getString(ResourceIds2.credential_status_invalid_answer)
            "suspended.missing-answer.auth.captcha" -> context.getString(ResourceIds2.credential_status_missing_answer)
            "auth.creds.security.invalid" -> context.getString(ResourceIds2.credential_status_security_question)
            "suspended.missing-answer.auth.security" -> context.getString(ResourceIds2.credential_status_security_question)
            else -> {
                if (this.isOAuthAuthType()) {
                    context.getString(ResourceIds2.credential_status_oauth_invalid)
                } else {
                    context.getString(ResourceIds2.credential_status_invalid)
                }
            }
        }

        else -> context.getString(ResourceIds2.credential_status_unsupported)
    }
}
