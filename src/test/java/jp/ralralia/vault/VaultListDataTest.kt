/*
 * Seeds an encrypted Realm with a successful credential linked to a bank and a manual credential,
 * then reads them back through RealmDataStore. The key given to keys.unlock is the same one the
 * seeding realm is built with, and RealmDataStore.create is handed those keys.
 */
package jp.ralralia.vault

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.account2.InstitutionEntity
import app.account2.StoredCredential
import app.crypto.EncryptedPreferencesFactory
import app.crypto.RealmManager
import app.auth3.RealmMigrations
import app.auth3.RealmUtils
import io.realm.Realm
import jp.ralralia.core.legacy.RealmDataStore
import jp.ralralia.core.legacy.TextValue
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The vault list's data: linked services grouped under their institution type, a manual service
// without accounts left out; and the institution the credential form looks up by its id.
@RunWith(RobolectricTestRunner::class)
class VaultListDataTest {
    @Test
    fun groupsTheServicesByTypeAndFindsTheirInstitution() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        Realm.init(context)
        val keys = RealmManager(object : EncryptedPreferencesFactory {
            override fun getPreferences() = context.getSharedPreferences("keys", Context.MODE_PRIVATE)
        })
        // A 64-byte key, used both for unlocking RealmManager and for the realm configuration
        // below.
        val key = ByteArray(64)
        keys.unlock(key)
        val bank = InstitutionEntity(institutionId = 7, institutionType = "bank", displayName = "Bank")
        Realm.getInstance(RealmUtils.buildConfiguration(key, RealmMigrations(), true)).use { realm ->
            realm.executeTransaction {
                // copyToRealm also copies the linked InstitutionEntity, which is how
                // findTagById(7) can find it later.
                it.copyToRealm(StoredCredential(recordId = 1, status = StoredCredential.SUCCESS, linkedGuest = bank))
                // A manual credential with no accounts; the list below must leave it out.
                it.copyToRealm(StoredCredential(recordId = 2, status = StoredCredential.MANUAL))
            }
        }

        RealmDataStore.create(keys).use { store ->
            val list = store.createSession(context)
            // createSession yields a flat list of TextValue headers and StoredCredential rows.
            // "Banks" followed by record 1 means one header for the bank type and no row for
            // record 2; any other element type fails the cast.
            assertEquals(listOf("Banks", 1L), list.map { (it as? TextValue)?.value ?: (it as StoredCredential).getRecordIdValue() })
            assertEquals("Bank", store.findTagById(7)!!.getDisplayName())
        }
    }
}
