package app.auth3

import app.crypto.EncryptedPreferencesHolder
import app.crypto.RealmManager
import app.crypto.SuccessResult
import app.crypto.getBytes
import io.realm.RealmConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx3.asFlowable
import io.reactivex.rxjava3.core.Flowable

/**
 * Builds Realm configurations from the encryption key kept in the encrypted preferences.
 */
class RealmConfigProvider(
    private val secretKeyManager: RealmManager,
    private val migration: RealmMigrations,
    encryptedSharedPreferencesFactory: EncryptedPreferencesHolder
) : RealmConfigAccessor{
    private val preferences = encryptedSharedPreferencesFactory.preferences

    override fun observeConfig() :Flowable<RealmConfiguration>{
        return observeRealmConfigs().asFlowable()
    }


    override fun loadRealmConfig(): RealmConfiguration? {
        // Without a stored key there is no configuration, and callers get null.
        val key = preferences.getBytes("crypto.key.realm")
        return key?.let { RealmUtils.buildConfiguration(it, migration, true) }
    }

    /**
     * Maps the secret key state to Realm configurations and emits only the connected ones.
     */
    override fun observeRealmConfigs(): Flow<RealmConfiguration> = secretKeyManager.state
        .map { state ->
            if (state is SuccessResult) {
                // Non-success states and states with no holder fall back to NullRealm. Only
                // values that are a ConnectedConfig pass the filter below, so nothing is emitted
                // for the others.
                state.migrationHolderOrNull(migration) ?: NullRealm
            } else {
                NullRealm
            }
        }
        .filterIsInstance<ConnectedConfig>()
        .map { it.configuration }
}
