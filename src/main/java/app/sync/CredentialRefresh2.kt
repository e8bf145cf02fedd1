/*
 * Writes a batch of fetched credentials into Realm, then announces the change and returns the
 * stored rows. apply runs one async transaction that upserts a StoredCredential per credential id
 * and links it to an InstitutionEntity, or to null when the credential has no institutionId. When
 * the transaction completes, sendRefreshBroadcast posts a local broadcast and loadCredentials
 * rereads the same ids, and those rows become the Single's value.
 */
package app.sync

import android.app.Application
import android.content.Intent
import app.query.whereIn
import app.realm.findOrCreate
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import jp.ralralia.network.client.model.Credential
import app.account2.InstitutionEntity
import app.account2.StoredCredential
import app.auth3.SecureRealmProvider

class CredentialRefresh2(
    private val application: Application,
    private val realmAccessor: SecureRealmProvider
) : Function<List<Credential>, SingleSource<List<StoredCredential>>>
{
    override fun apply(credentials: List<Credential>): SingleSource<List<StoredCredential>>
    {
        // All writes share one transaction, and the Completable becomes a Single only after it
        // completes, so the broadcast and the reread both see every row written.
        val sync = realmAccessor.runInTransactionAsync { realm ->
            credentials
                .forEach { yodleeCredential ->

                    val realmCredential = realm.where(StoredCredential::class.java)
                        .equalTo("id", yodleeCredential.id).findOrCreate {
                            // The lambda only runs when no row matches, and it builds the new row
                            // with the same id that was searched for.
                            realm.createObject(StoredCredential::class.java, yodleeCredential.id)
                        }

                    realmCredential.updateFromCredential(yodleeCredential)

                    // The institution row is keyed by institutionId converted to Long; with no
                    // institutionId, linkGuest(null) is called instead.
                    yodleeCredential.institutionId?.let {
                        realmCredential.linkGuest(
                            realm.where(InstitutionEntity::class.java)
                                .equalTo("institutionId", it.toLong())
                                .findOrCreate { realm.createObject(InstitutionEntity::class.java, it.toLong()) }
                        )
                    } ?: realmCredential.linkGuest(null)

                }
        }
            .doOnComplete { sendRefreshBroadcast() }
            .toSingle { loadCredentials(credentials) }

        return sync
    }

    private fun sendRefreshBroadcast() =
        LocalBroadcastManager
            .getInstance(application)
            .sendBroadcast(Intent(CredentialRefresh2.BROADCAST_ACTION))

    private fun loadCredentials(credentials: List<Credential>): List<StoredCredential>
    {
        // copyFromRealm gives detached copies that stay usable after the realm closes; a null
        // result from useRealm becomes an empty list.
        return realmAccessor.useRealm { realm ->
            realm.where(StoredCredential::class.java).whereIn("id", credentials.map { it.id }.toTypedArray())
                .findAll()
                .map { realm.copyFromRealm(it) }
        }
            ?: emptyList()
    }

    companion object
    {
        const val BROADCAST_ACTION = "ON_REFRESHED_CREDS"
    }

}
