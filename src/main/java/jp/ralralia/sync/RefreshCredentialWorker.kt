/*
 * Asks the server to refresh a single credential whose id comes from the worker input. A missing
 * id fails at once without a network call. Otherwise any emitted response counts as success, and
 * errors from the request are not caught here.
 */
package jp.ralralia.sync

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.CredentialWrapper
import dagger.Lazy
import timber.log.Timber

class RefreshCredentialWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val ralraliaApi: Lazy<RalraliaApi>,
) : RxWorker(appContext, workerParams) {
    private val api
        get() =
            ralraliaApi.get().client

    override fun createWork(): Single<Result> {
        // getLong returns the default 0 when the key is absent, so 0 serves as the "not provided"
        // marker and cannot be used as a real id.
        val credentialId = inputData.getLong(CREDENTIAL_ID, 0L)
        if (credentialId == 0L) {
            Timber.w("CREDENTIAL_ID data was not provided.")
            return Single.just(Result.failure())
        }
        return api.refreshCredential(credentialId).firstOrError()
            .map(RefreshCredentialResultMapper)
    }

    /**
     * The returned credential is ignored. Only the fact that something was emitted makes the
     * result a success.
     */
    private object RefreshCredentialResultMapper : Function<CredentialWrapper, Result> {
        override fun apply(t: CredentialWrapper): Result {
            return Result.success()
        }
    }

    companion object {
        const val CREDENTIAL_ID = "credential_id"
    }
}
