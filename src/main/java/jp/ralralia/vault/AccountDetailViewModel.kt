/*
 * Loads one account by id into `account` and saves nickname and summary-visibility changes through
 * the updater. `nicknameSaved` tracks whether a save is running, and `updateCompleted` carries its
 * outcome. `updateNickname` depends on `loadAccount` having delivered an account first. Every
 * subscription goes into `disposables`, which `onCleared` empties. All results are sent with
 * `postValue`, so callbacks may arrive on any thread.
 */
package jp.ralralia.vault

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.AccountEntity
import app.account.store.AccountRepository
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import timber.log.Timber

class AccountDetailViewModel(
    private val accountsQuery: AccountRepository,
    private val updateAccountCommand: AccountUpdater
) : ViewModel() {

    /**
     * Both calls add their subscription to this holder; onCleared clears it.
     */
    private val disposables = CompositeDisposable()
    private val accountData = MutableLiveData<AccountEntity>()
    val account: LiveData<AccountEntity> = accountData

    private val nicknameSaveResult = MutableLiveData<Boolean>()
    val nicknameSaved: LiveData<Boolean> = nicknameSaveResult

    private val updateCompletedData = MutableLiveData<Boolean>()
    val updateCompleted: LiveData<Boolean> = updateCompletedData

    fun loadAccount(accountId: Long) {
        // The bridge turns the repository's RxJava 2 source into an RxJava 3 one. Each emission is
        // posted, so later emissions from the repository also update `account`.
        RxJavaBridge.toV3Observable(accountsQuery.getAccountById(accountId))
            .subscribe(
                { account ->
                    accountData.postValue(account)
                },
                { e ->
                    updateCompletedData.postValue(false)
                    Timber.w(e)
                }
            )
            .addTo(disposables)
    }

    fun updateNickname(nickname: String, showInSummary: Boolean) {
        // This reads the last posted account. If none has arrived yet, the save is skipped and
        // nothing is posted on either result stream.
        val account = account.value ?: return
        val id = account.id

        updateAccountCommand.updateAccount(id, nickname, showInSummary)
            .doOnSubscribe {
                // nicknameSaved is posted when the save starts and when it ends, separately from
                // the updateCompleted result below.
                nicknameSaveResult.postValue(true)
            }
            .doOnEvent {
                // This runs whether the update completes or fails, and before the subscriber's
                // callbacks, so `nicknameSaved` turns false before `updateCompleted` is posted.
                nicknameSaveResult.postValue(false)
            }
            .subscribe(
                {
                    updateCompletedData.postValue(true)
                },
                { e ->
                    Timber.w(e)
                    updateCompletedData.postValue(false)
                }
            )
            .addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing every pending subscription stops posts after the ViewModel is gone. `clear`
        // also leaves the holder usable.
        disposables.clear()
    }
}
