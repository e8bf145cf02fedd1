/*
 * Checks SyncTokenStore's view of the push token. The current token and the last synced one are
 * kept side by side, and the token counts as synced when they match and as unsynced when they
 * differ.
 */
package app.prefs

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The push token's sync state, kept in the app's shared preferences.
@RunWith(RobolectricTestRunner::class)
class SyncTokenStoreTest {
    private val store = SyncTokenStore(
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("fcm", Context.MODE_PRIVATE),
    )

    @Test
    fun newTokenIsUnsyncedUntilItIsSynced() {
        // Nothing is stored yet, so there is no current token.
        assertFalse(store.hasCurrentToken())
        store.currentToken = "a"
        store.syncedToken = "old"
        assertTrue(store.hasUnsyncedToken())
        store.syncedToken = "a"
        assertTrue(store.isSynced())
        assertFalse(store.hasUnsyncedToken())
    }

    @Test
    fun resetSyncedTokenReadsAsNeverSynced() {
        store.currentToken = "a"
        store.syncedToken = "a"
        // After the reset, the token reads as neither synced nor waiting to sync.
        store.resetSyncedToken()
        assertFalse(store.isSynced())
        assertFalse(store.hasUnsyncedToken())
    }
}
