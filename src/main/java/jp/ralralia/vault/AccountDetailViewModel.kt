package jp.ralralia.vault

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.AccountEntity
import app.account.store.AccountRepository
import ta.a_2

class AccountDetailViewModel(
    private val accountsQuery: AccountRepository,
    private val updateAccountCommand: AccountUpdater
) : ViewModel() {

    /**
     * Both calls register their subscription with this holder through Ka.a_2.a; onCleared calls
     * e() on it.
     */
    private val disposables = a_2()
    private val accountData = MutableLiveData<AccountEntity>()
    val account: LiveData<AccountEntity> = accountData

    private val nicknameSaveResult = MutableLiveData<Boolean>()
    val nicknameSaved: LiveData<Boolean> = nicknameSaveResult

    private val updateCompletedData = MutableLiveData<Boolean>()
    val updateCompleted: LiveData<Boolean> = updateCompletedData

    fun loadAccount(accountId: Long) {
        val d = accountsQuery.getAccountById(accountId)
            .d0(
                { account ->
                    accountData.postValue(account)
                },
                { e ->
                    updateCompletedData.postValue(false)
                    Zf.a_2.a.t(e)
                }
            )

        Ka.a_2.a(d, disposables)
    }

    fun updateNickname(nickname: String, showInSummary: Boolean) {
        // Does nothing until an account has loaded; the id comes from the currently loaded value.
        val account = account.value ?: return
        val id = account.id

        val d = updateAccountCommand.updateAccount(id, nickname, showInSummary)
            .q {
                // nicknameSaved is posted from the q and o callbacks, separately from the
                // updateCompleted result below.
                nicknameSaveResult.postValue(true)
            }
            .o {
                nicknameSaveResult.postValue(false)
            }
            .E(
                {
                    updateCompletedData.postValue(true)
                },
                { e ->
                    Zf.a_2.a.t(e)
                    updateCompletedData.postValue(false)
                }
            )

        Ka.a_2.a(d, disposables)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.e()
    }
}
