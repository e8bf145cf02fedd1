package app.auth3

import io.realm.RealmConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlowable

/**
 * Gives the configuration of the encrypted Realm: once, or as it changes with the unlocked key.
 * [RealmConfigProvider] implements it.
 */
interface RealmConfigAccessor {
    /** Null while no Realm key is stored. */
    fun loadRealmConfig(): RealmConfiguration?

    fun observeRealmConfigs(): Flow<RealmConfiguration>

    fun observeConfig(): io.reactivex.rxjava3.core.Flowable<RealmConfiguration>

    val configuration: RealmConfiguration? get() = loadRealmConfig()

    val flow: Flow<RealmConfiguration> get() = observeRealmConfigs()

    val flowable: io.reactivex.Flowable<RealmConfiguration> get() = observeRealmConfigs().asFlowable()
}
