/*
 * Watches one stored credential by id, publishes each emission as LiveData, and offers a
 * Completable that queues a credential refresh followed by a sync in WorkManager. The Completable
 * finishes as soon as the work is queued. It does not wait for the work to run. The provider
 * factory carries the credential id to the assisted factory, so every instance is bound to a
 * single credential.
 */
package jp.ralralia.vault

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.account2.StoredCredential
import app.lifecycle.SingleLiveEvent
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import jp.ralralia.sync.RefreshCredentialWorker
import jp.ralralia.sync.SyncCredentialsWorker
import app.account.store.CredentialQueries
import app.sync.RefreshWorkRequestFactory

class CredentialErrorGuidanceViewModel(
    credentialQuery: CredentialQueries,
    private val workManager: WorkManager,
    private val credentialId: Long
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val mutableCredential = MutableLiveData<StoredCredential>()
    val credential: LiveData<StoredCredential> = mutableCredential

    private val credentialSubject = SingleLiveEvent<Throwable>()
    val credentialStream: LiveData<Throwable> = credentialSubject

    init {
        // postValue is used because the query may emit off the main thread, and setValue would
        // throw there.
        credentialQuery.observeById(credentialId)
            .subscribe { mutableCredential.postValue(it) }
            .addTo(disposables)
    }

    private fun startRefresh(emitter: CompletableEmitter) {
        // The refresh worker receives the id under the "credential_id" key in its input data.
        val refreshCredential: OneTimeWorkRequest = OneTimeWorkRequestBuilder<RefreshCredentialWorker>()
            .setInputData(Data.Builder().putLong("credential_id", credentialId).build())
            .build()
        // Chaining with then makes the sync request wait until the refresh work finishes
        // successfully.
        workManager.beginWith(refreshCredential)
            .then(RefreshWorkRequestFactory.createRequest(SyncCredentialsWorker::class.java))
            .enqueue()
        // Completion here only means the work was queued. It says nothing about whether the
        // refresh later succeeds.
        emitter.onComplete()
    }

    fun refreshCompletable(): Completable {
        // The creation is lazy. Each subscription queues a new refresh-and-sync chain, and nothing
        // is queued until a subscriber arrives.
        return Completable.create(::startRefresh)
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes the credential subscription, so the LiveData gets no more posts after
        // the view model is cleared.
        disposables.clear()
    }

    companion object {
        fun provideFactory(
            factory: CredentialViewModelAssistedFactory,
            credentialId: Long
        ): ViewModelProvider.Factory = CredentialViewModelProviderFactory(factory, credentialId)

        private class CredentialViewModelProviderFactory(
            private val factory: CredentialViewModelAssistedFactory,
            private val credentialId: Long
        ) : ViewModelProvider.Factory {
            // modelClass is ignored, so the unchecked cast holds only when this factory is asked
            // for CredentialErrorGuidanceViewModel.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return factory.create(credentialId) as T
            }
        }
    }

    interface CredentialViewModelAssistedFactory {
        fun create(credentialId: Long): CredentialErrorGuidanceViewModel
    }
}
