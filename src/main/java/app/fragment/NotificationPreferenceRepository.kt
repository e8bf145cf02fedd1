/*
 * Sends a changed notification preference to the Ralralia API and then writes the preference the
 * server returns into Realm. updatePreference unwraps the response and chains into saveToRealm, so
 * the returned Completable finishes only after the local write transaction does. Nothing is sent
 * until a caller subscribes. The Realm write is an upsert for the preference record and for each
 * of its channel entries.
 */
package app.fragment

import app.account2.NotificationChannelPreference
import app.account2.NotificationPreferenceRecord
import app.auth3.SecureRealmProvider
import io.reactivex.rxjava3.core.Completable
import io.realm.RealmList
import io.realm.kotlin.createObject
import io.realm.kotlin.where
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.NotificationPreference
import jp.ralralia.network.client.model.NotificationPreferenceWrapper

class NotificationPreferenceRepository(
    private val ralraliaApi: RalraliaApi,
    private val realmAccessor: SecureRealmProvider
) {

    /**
     * Pulls the preference out of the wrapper object that the API returns.
     */
    private object PreferenceUnwrapper {
        fun unwrap(it: NotificationPreferenceWrapper): NotificationPreference {
            return it.notificationPreference
        }
    }

    fun updatePreference(preference: NotificationPreferenceRecord): Completable {
        return ralraliaApi.client.updateNotificationPreferences(
            preference.idValue,
            toRequestWrapper(preference)
        ).map { PreferenceUnwrapper.unwrap(it) }
            .flatMapCompletable { persistPreference(it) }
    }

    private fun persistPreference(preference: NotificationPreference): Completable {
        return saveToRealm(preference)
    }

    /**
     * Looks up the record by id and creates it with that id if it is missing, then copies the
     * server's fields into it, all inside one async transaction.
     */
    private fun saveToRealm(preference: NotificationPreference): Completable {
        return realmAccessor.runInTransactionAsync { realm ->
            val existingPreference = realm.where<NotificationPreferenceRecord>()
                .equalTo("id", preference.id)
                .findFirst()
            val entity = if (existingPreference != null) {
                existingPreference
            } else {
                realm.createObject<NotificationPreferenceRecord>(preference.id)
            }
            entity.fromNotificationPreference(preference)
            // Each channel entry is stored under the key "<preference id>.<channel>", so
            // preference 42 with channel X uses the key "42.X" and is reused on later saves.
            val channels = preference.channels.map { channelPreference ->
                val entityId = "${preference.id}.${channelPreference.channel}"
                val entity = realm.where<NotificationChannelPreference>()
                    .equalTo("key", entityId)
                    .findFirst()
                val result = if (entity != null) {
                    entity
                } else {
                    realm.createObject<NotificationChannelPreference>(entityId)
                }
                result.update(channelPreference)
                result
            }
            // The record's channel list is set to exactly the upserted entries, in the order the
            // response lists them.
            entity.updateChannels(RealmList<NotificationChannelPreference>().apply { addAll(channels) })
        }
    }
}
