/*
 * Builds a StoredCredential from a status string, an optional auth type, linked institution and
 * extra information, and checks the line CredentialStatusDescriber gives for it in the app's
 * context.
 */
package jp.ralralia.vault

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.account2.InstitutionEntity
import app.account2.StoredCredential
import app.auth3.CredentialStatusDescriber
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The status line that the linked services list shows under each credential.
@RunWith(RobolectricTestRunner::class)
class CredentialStatusTextTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Defaults are auth type 0, no institution and empty extra information.
     */
    private fun text(status: String, authType: Int = 0, institution: InstitutionEntity? = null, info: String = "") =
        CredentialStatusDescriber(
            StoredCredential(status = status, authType = authType, linkedGuest = institution, additionalStatusInformation = info)
        ).describe(context)

    @Test
    fun eachStatusGetsItsLineAndTheFirstMatchingRuleWins() {
        assertEquals("Fetching your data…", text("running.data"))
        assertEquals("Connecting…", text("running.auth"))
        // The same status gives a different line once an active institution is linked.
        assertEquals("This service is not linked yet", text("inactive.preselected"))
        assertEquals("Enter your login details to link this service", text("inactive.preselected", institution = InstitutionEntity(active = true)))
        // For an inactive credential the extra information is ignored.
        assertEquals("Paused", text("inactive", info = "ignored while inactive"))
        assertEquals("Your account is locked at this service", text("guest.intervention.required"))
        assertEquals("A one-time password is needed", text("auth.creds.otp.invalid"))
        assertEquals("The image answer was wrong", text("auth.creds.captcha.invalid"))
        assertEquals("Your login details were refused", text("auth.creds.invalid"))
        // Auth type 1 turns refused login details into a prompt to renew the authorization.
        assertEquals("Reconnect to renew the authorization", text("auth.creds.invalid", authType = 1))
        // Manual gives an empty line, and an unknown status falls through to the unsupported line.
        assertEquals("", text("manual"))
        assertEquals("This status is not supported", text("something.new"))
    }
}
