/*
 * Exposes a live transaction-count status for one account, or for all accounts when the id is 0,
 * and drives a transactions export that runs as a background work request. A caller first calls
 * buildInputData, which raises the loading flag and packs the account id, a file name taken from
 * the current status label and the format extension. It then passes each WorkInfo to
 * handleWorkInfo, which clears loading and emits a one-shot result. The status subscription is
 * held in disposables until the ViewModel is cleared.
 */
package app.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.work.Data
import androidx.work.WorkInfo
import app.account.store.AccountRepository
import app.account.store.TransactionRepository
import app.institution.InstitutionRegistry
import app.lifecycle.SingleLiveEvent
import java.io.File
import app.account2.AccountEntity
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

class DownloadTransactionsViewModel(
    transactionsQuery: TransactionRepository,
    accountsQuery: AccountRepository,
    private val accountId: Long,
    viewType: InstitutionRegistry.AccountCategory
) : ViewModel() {
    private val statusData = MutableLiveData<AccountItem>()
    val status: LiveData<AccountItem> = statusData
    private val exportResultData = SingleLiveEvent<ExportResult>()
    val exportResult: LiveData<ExportResult> = exportResultData
    private val loadingData = SingleLiveEvent<Boolean>()
    val loading: LiveData<Boolean> = loadingData
    private val disposables = CompositeDisposable()

    init {


        // Id 0 selects the all-accounts count; any other id combines the account row with its
        // count, emitting only after both sources have produced a value and again whenever either
        // changes.
        val statusSource =
            if (accountId == 0L) transactionsQuery.countAll()
                .map { countAllTransactions: Int -> AccountItem.TransactionsItem(countAllTransactions, viewType) }
            else Flowable.combineLatest(
                accountsQuery.getAccountById(accountId).toFlowable(io.reactivex.BackpressureStrategy.LATEST),
                transactionsQuery.countByAccount(accountId)
            ) { account: AccountEntity, transactionCount: Int ->
                AccountItem.Account2(
                    transactionCount,
                    viewType,
                    account.displayName,
                    account.institutionAccountNumber,
                    account.currency,
                    account.currentBalance
                )
            }


        // postValue lets the sources emit on any thread.
        statusSource.subscribe(statusData::postValue).addTo(disposables)
    }

    fun handleWorkInfo(info: WorkInfo) {
        loadingData.postValue(false)

        // Every state other than SUCCEEDED, including states where the work is still running,
        // yields EmptyResult.
        if (info.state == WorkInfo.State.SUCCEEDED) {
            // The output string is used as the path of the exported file.
            val fileContent = info.outputData.getString("worker:export_transactions:file_content")!!
            exportResultData.postValue(ExportResult.ReadyResult(File(fileContent)))
        } else {
            exportResultData.postValue(ExportResult.EmptyResult)
        }

    }

    fun buildInputData(type: ExportFormat): Data {
        loadingData.postValue(true)
        return Data.Builder().run {
            put("worker:export_transactions:account_id", accountId)
            put(
                "worker:export_transactions:file_name",
                status.value?.label ?: "Example_Transactions"
            )
            put("worker:export_transactions:file_extension", type.label)

            build()
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    companion object {
        fun provideFactory(
            factory: DownloadTransactionsViewModelFactory,
            accountId: Long,
            viewType: InstitutionRegistry.AccountCategory
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                /**
                 * modelClass is ignored; the cast assumes the caller asked for this type.
                 */
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return factory.create(accountId, viewType) as T
                }
            }
        }
    }

    interface DownloadTransactionsViewModelFactory {
        fun create(
            accountId: Long,
            viewType: InstitutionRegistry.AccountCategory
        ): DownloadTransactionsViewModel
    }
}
