/*
 * Maps a StoredCredential to one localized status line. A single when picks the first matching
 * branch, so the branch order sets the priority: running, then last success, then preselected,
 * then inactive, then specific errors, then invalid or status-coded states, then manual, and
 * finally unsupported.
 */
package app.auth3

import app.logging.Logger2
import android.content.Context
import android.text.format.DateUtils
import app.account2.StoredCredential
import app.resources3.ResourceIds2

class CredentialStatusDescriber(
    private val data: StoredCredential
) {

    fun describe(ctx: Context): String {
        return when {
            // Running wins over every other state, so a running credential never shows its last
            // success or an error. Data and intelligence runs each get their own text.
            data.isRunningAny() -> {
                when {
                    data.isRunningData() -> ctx.getString(ResourceIds2.credential_status_running_data)
                    data.isRunningIntelligence() -> ctx.getString(ResourceIds2.credential_status_running_intelligence)
                    else -> ctx.getString(ResourceIds2.credential_status_running)
                }
            }

            data.isSuccess() -> {
                ctx.getString(
                    ResourceIds2.credential_status_last_success,
                    DateUtils.getRelativeTimeSpanString(data.getLastSuccessDate().time)
                )
            }

            data.isPreselected() -> {
                val guest = data.getLinkedGuestValue()
                // A missing linked guest is treated like an inactive one and gets the plain
                // preselected text.
                if (guest?.isActive == true) {
                    ctx.getString(ResourceIds2.credential_status_preselected_guest_active)
                } else {
                    ctx.getString(ResourceIds2.credential_status_preselected)
                }
            }

            // Inactive is checked only after success and preselection, so an inactive credential
            // with a past success still shows the success time.
            !data.isActive() -> ctx.getString(ResourceIds2.credential_status_inactive)

            data.isLocked() -> ctx.getString(ResourceIds2.credential_status_locked)
            data.isSessionError() -> ctx.getString(ResourceIds2.credential_status_session_error)
            data.isTransientError() -> ctx.getString(ResourceIds2.credential_status_transient_error)
            data.isServiceUnavailable() -> ctx.getString(ResourceIds2.credential_status_service_unavailable)
            data.isOtpRequired() -> ctx.getString(ResourceIds2.credential_status_otp_required)

            data.isCredentialInvalid() || data.hasStatusInformation() -> {
                // Known puzzle, captcha and security codes get specific prompts. Any other status
                // value falls to the OAuth or generic invalid text.
                when (data.getStatusValue()) {
                    "suspended.missing-answer.auth.puzzle" -> ctx.getString(ResourceIds2.credential_status_missing_answer)
                    "auth.creds.puzzle.invalid",
                    "auth.creds.captcha.invalid" -> ctx.getString(ResourceIds2.credential_status_invalid_answer)
                    "suspended.missing-answer.auth.captcha" -> ctx.getString(ResourceIds2.credential_status_missing_answer)
                    "auth.creds.security.invalid",
                    "suspended.missing-answer.auth.security" -> ctx.getString(ResourceIds2.credential_status_security_question)
                    else -> {
                        if (data.isOAuthAuthType()) ctx.getString(ResourceIds2.credential_status_oauth_invalid)
                        else ctx.getString(ResourceIds2.credential_status_invalid)
                    }
                }
            }

            // Manual credentials that reach this branch show no status text.
            data.isManual() -> ""

            else -> {
                ctx.getString(ResourceIds2.credential_status_unsupported).also {
                    // The warning is logged only for credentials not already flagged unsupported.
                    if (!data.isUnsupported()) {
                        Logger2.warnFormatted(
                            "Credential %s has unsupported status (%s)",
                            data,
                            data.getStatusValue()
                        )
                    }
                }
            }
        }
    }
}
