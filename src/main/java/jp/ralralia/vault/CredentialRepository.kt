/*
 * Wraps the credential API and background work. fetchAccessRecords waits for realm config before
 * calling the API, scheduleRefresh queues a refresh job followed by a sync job, and
 * updateCredential2 sends new settings to the server and then stores the returned credential
 * locally.
 */
package jp.ralralia.vault

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.auth3.RealmConfigAccessor
import javax.inject.Inject
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.CredentialAccessRecord
import jp.ralralia.network.client.model.CredentialUpdateInput
import jp.ralralia.network.client.model.UpdateInterval
import jp.ralralia.sync.RefreshCredentialWorker
import jp.ralralia.sync.SyncCredentialsWorker
import app.sync.RefreshWorkRequestFactory
import dagger.Lazy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

class CredentialRepository @Inject constructor(
  private val api: RalraliaApi,
  private val storeCredentialOperation: CredentialUpdater,
  private val realmConfigAccessor: RealmConfigAccessor,
  private val workManager: Lazy<WorkManager>,
) {

  fun fetchAccessRecords(accountId: Long): Observable<List<CredentialAccessRecord>>  {
    // Each config emission starts a new API request through flatMap, so no records are requested
    // until a config arrives, and the results of every request are merged into one stream.
    return this.realmConfigAccessor.observeConfig().toObservable()
      .flatMap { this.api.client.getCredentialAccessRecords(accountId) }
  }

  fun scheduleRefresh(
    credentialId: Long,
  ) {
    // The credential id reaches RefreshCredentialWorker as input data under the key credential_id.
    val data = Data.Builder()
        .putLong("credential_id", credentialId)
        .build()

    // WorkManager is resolved lazily here on first use; then() makes the factory's sync request a
    // dependent that runs only after the refresh request succeeds.
    this.workManager.get()
      .beginWith(OneTimeWorkRequest.Builder(RefreshCredentialWorker::class.java)
        .setInputData(data)
        .build())
      .then(RefreshWorkRequestFactory.createRequest(SyncCredentialsWorker::class.java))
      .enqueue()
  }

  fun updateCredential2(credentialId: Long, refreshInterval: UpdateInterval, enableMonitoring: Boolean): Completable {
    // The interval is rebuilt through decode from its raw value before being sent.
    val decodedRefreshInterval = UpdateInterval.decode(refreshInterval.value)

    val updateInput = CredentialUpdateInput(
      updateInterval = decodedRefreshInterval,
      isAutoRun = enableMonitoring
    )

    // The Completable finishes only after the server update and the local store of the returned
    // credential; a failure in either step becomes its error.
    return this.api.client.updateCredential(credentialId, updateInput)
      .flatMapCompletable { credentialWrapper ->
        this.storeCredentialOperation.update(credentialWrapper.credential)
      }
  }
}
