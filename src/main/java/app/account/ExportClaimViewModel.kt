package app.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account.store.GuestQueries
import app.account.store.SortedEntryQueries
import livedata.SingleLiveEvent
import ta.a_2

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

    private val disposables = a_2()

    init {
        // The claim and guest sources are paired into one DataState for the screen.
        val claimSource = claimQuery.observeById(claimId)
        val guestSource = guestQuery.guestAsync().H()
        val statusDisposable =
            Ka.b_2.a(claimSource, guestSource)
                .L { ExportViewState.DataState(it.first, it.second) }
                .c0(statusData::postValue)
        Ka.a_2.a(statusDisposable, disposables)
    }

    // True when any transaction of the loaded claim has attachments.
    private fun hasSelectedItems(): Boolean {
        // Returns false until a DataState has been posted, so early exports go through exportFile.
        val state = status.value as? ExportViewState.DataState
        return state?.claim?.transactions?.any { item ->
            item.hasAttachments()
        } == true
    }

    fun exportClaim(config: RequestExportConfig) {
        val highLevelResult = config.format()

        val request = ClaimExporter.ExportRequest(
            claimId,
            config.getDefaultFilename(),
            highLevelResult
        )
        // Claims with any attachment take the downloadExport path. All others use exportFile.
        val source =
            if (hasSelectedItems()) exportCommand.downloadExport(request) else exportCommand.exportFile(
                request
            )

        val disposable = source
            .c0<ExportResult>(ExportResult::ReadyResult)
            .g0 { ExportResult.EmptyResult }
            .J { loadingData.postValue(true) }
            .C { loadingData.postValue(false) }
            .u0(exportResultData::postValue)
        Ka.a_2.a(disposable, disposables)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.e()
    }

    companion object {
        fun provideFactory(
            factory: ExportClaimViewModelFactory,
            claimId: Long
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                /**
                 * modelClass is ignored, so this factory always returns the view model for this
                 * claimId.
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
