package jp.ralralia.sync

import Zf.a_2
import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import analytics.Analytics
import app.account2.GuestProfile
import app.auth3.SecureRealmProvider
import app.security.MessageListener
import app.config.CognitoDatasetStore
import io.realm.Realm
import io.realm.kotlin.where
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.Guest
import jp.ralralia.network.client.model.GuestWrapper
import persistence.findFirstOrElse
import sa.C_2
import sa.g_2
import sa.x_2
import va.i_2

/**
 * Syncs the current guest's data into the local store.
 */
class SyncGuestWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val apiClient: s9.a_2<RalraliaApi>,
    private val realmAccessor: SecureRealmProvider,
    private val awsManager: CognitoDatasetStore,
    private val errorTracking: MessageListener
) : RxWorker(appContext, workerParams) {

    /**
     * Must be assigned before the guest callback runs. Reading it while still unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analytics: Analytics

    override fun createWork(): x_2<Result> =
        apiClient.get().client.currentGuest.P()
            .w(GuestWrapperToGuest)
            .r(object : i_2<Guest, g_2> {
                override fun apply(it: Guest): g_2 {
                    return realmAccessor.executeTransaction(GuestWriter(it)).m {
                        // The same uid goes to both the login registration and the message
                        // listener.
                        awsManager.registerLogin(it.uid)
                        errorTracking.onMessage(it.uid)
                        analytics.setUserProperties(analytics.userPropertiesOf(it))
                    }
                }
            })
            .K { getSuccessResult() }
            .y(GuestErrorHandler)

    private fun getSuccessResult(): Result = Result.success()

    private object GuestWrapperToGuest : i_2<GuestWrapper, Guest> {
        override fun apply(it: GuestWrapper): Guest = it.guest
    }

    /**
     * Only updates an existing GuestProfile. With none stored it throws IllegalStateException
     * rather than creating one.
     */
    private class GuestWriter(private val guest: Guest) : (Realm) -> Unit {
        override fun invoke(realm: Realm) {
            realm.where<GuestProfile>()
                .findFirstOrElse { throw IllegalStateException("No guest data for some reason!") }
                .updateFromGuest(guest)
        }
    }

    /**
     * Logs and returns a failure result instead of rethrowing. In WorkManager, Result.failure()
     * ends the work without a retry.
     */
    private object GuestErrorHandler : i_2<Throwable, C_2<Result>> {
        override fun apply(it: Throwable): C_2<Result> {
            a_2.a.u(it, "Failed to update guest data.")
            return x_2.v(Result.failure())
        }
    }
}
