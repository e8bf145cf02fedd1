/*
 * Checks the user-visible text for stored credentials: describeCredential picks a message from the
 * status string and, in one case, from whether a linked institution is active. getStatusText gives
 * refresh-timing text only for successful credentials that have a refresh time.
 */
package app.auth3

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.account2.CredentialStatusFormatter
import app.account2.InstitutionEntity
import app.account2.StoredCredential
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The status line of a linked service: the credential's status picks the message.
@RunWith(RobolectricTestRunner::class)
class CredentialStatusMessagesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Builds a credential with only a status and an optional linked institution, then asks it for
     * its message.
     */
    private fun message(status: String, guest: InstitutionEntity? = null) =
        StoredCredential(status = status, linkedGuest = guest).describeCredential(context)

    @Test
    fun eachStatusGetsItsMessage() {
        assertTrue(message("success").startsWith("Updated "))
        assertEquals("Paused", message("inactive"))
        assertEquals("This service is not linked yet", message("inactive.preselected"))
        // Same status as the line above: an active linked institution changes the message.
        assertEquals("Enter your login details to link this service", message("inactive.preselected", InstitutionEntity(active = true)))
        assertEquals("The image answer was wrong", message("auth.creds.puzzle.invalid"))
        assertEquals("This status is not supported", message("manual"))
    }

    @Test
    fun aRefreshedCredentialTellsWhenItMayRefreshAgain() {
        fun text(status: String, refresh: Date?) = CredentialStatusFormatter.getStatusText(StoredCredential(status = status, refreshEarliest = refresh), context)
        // 7,200,000 ms is two hours ahead, so the next refresh is still in the future.
        assertTrue(text("success", Date(System.currentTimeMillis() + 7_200_000))!!.startsWith("Next refresh available "))
        // Date(0) is in the past, so a refresh is already allowed.
        assertEquals("Refresh available now", text("success", Date(0)))
        // No refresh time gives no text at all.
        assertNull(text("success", null))
        // A status other than success gives no text, even when the refresh time has passed.
        assertNull(text("inactive", Date(0)))
    }
}
