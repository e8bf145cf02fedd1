/*
 * Exposes the export screen state for one claim and runs a claim export on request. The claim
 * stream and the guest lookup are combined, so status is set only after both have produced a value
 * and is refreshed on each later claim change. requestExport reads that state to pick the export
 * path, reports loading around the run and emits one ReadyResult or EmptyResult.
 */
package app.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account.store.GuestQueries
import app.account.store.SortedEntryQueries
import app.lifecycle.SingleLiveEvent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Flowables
import io.reactivex.rxjava3.kotlin.addTo

class ExportClaimViewModel(
    claimQuery: SortedEntryQueries,
    guestQuery: GuestQueries,
    private val exportCommand: ClaimExporter,
    val claimId: Long
) : ViewModel() {
    private val statusData = MutableLiveData<ExportViewState>()
    val status: LiveData<ExportViewState> = statusData
    private val exportResultData = SingleLiveEvent<ExportResult>()
    val exportResult: LiveData<ExportResult> = exportResultData
    private val loadingData = SingleLiveEvent<Boolean>()
    val loading: LiveData<Boolean> = loadingData

    private val disposables = CompositeDisposable()

    init {
        val claimSource = claimQuery.observeById(claimId)
        val guestSource = guestQuery.guestAsync().toFlowable()
        val statusDisposable =
            Flowables.combineLatest(claimSource, guestSource)
                .map { ExportViewState.ExportViewQueryResultData(it.first, it.second) }
                .subscribe(statusData::postValue)
        statusDisposable.addTo(disposables)
    }

    // True when any transaction of the loaded claim has attachments.
    private fun hasSelectedItems(): Boolean {
        // Yields false while no query result has been posted, so an export requested before
        // loading finishes takes the exportFile path.
        val state = status.value as? ExportViewState.ExportViewQueryResultData
        return state?.claim?.transactions?.any { item ->
            item.hasAttachments()
        } == true
    }

    fun requestExport(config: RequestExportConfig) {
        val highLevelResult = config.type

        val request = ClaimExporter.Request(
            claimId,
            config.defaultFilename,
            highLevelResult
        )
        // Claims with an attachment on any transaction go through downloadExport; all others go
        // through exportFile.
        val source =
            if (hasSelectedItems()) exportCommand.downloadExport(request) else exportCommand.exportFile(
                request
            )

        val disposable = source
            .map<ExportResult>(ExportResult::ReadyResult)
            .onErrorReturn { ExportResult.EmptyResult }
            .doOnSubscribe { loadingData.postValue(true) }
            .doFinally { loadingData.postValue(false) }
            .subscribe(exportResultData::postValue)
        disposable.addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes the current subscriptions, stopping status updates and any export still
        // running.
        disposables.clear()
    }

    companion object {
        fun provideFactory(
            factory: ExportClaimViewModelFactory,
            claimId: Long
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                /**
                 * The factory gets only the claim id; modelClass is ignored.
                 */
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return factory.create(claimId) as T
                }
            }
        }
    }

    interface ExportClaimViewModelFactory {
        fun create(claimId: Long): ExportClaimViewModel
    }
}
