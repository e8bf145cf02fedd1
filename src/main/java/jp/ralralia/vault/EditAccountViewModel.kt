/*
 * Loads one account by id and saves edits to its nickname and summary flag, exposing each outcome
 * as read-only LiveData backed by private mutable fields. Every value is set with postValue, so it
 * reaches observers asynchronously on the main thread. updateAccount reads the account LiveData,
 * so loadAccount must run first and its value must have been delivered.
 */
package jp.ralralia.vault

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import bj.a_2
import hm.Account
import logging.ErrorReporter
import sj.a
import zo.AccountsQuery

class EditAccountViewModel(
        private val accountsQuery: AccountsQuery,
        private val updateAccountCommand: UpdateAccountCommand): ViewModel() {

    private val disposables = a_2()

    private val mutableAccount = MutableLiveData<Account>()
    val account: LiveData<Account> = mutableAccount

    private val mutableSaveResult = MutableLiveData<Boolean>()
    val saveResult: LiveData<Boolean> = mutableSaveResult

    private val mutableFinished = MutableLiveData<Boolean>()
    val finished: LiveData<Boolean> = mutableFinished

    fun loadAccount(accountId: Long) {
        accountsQuery.byId(accountId).d0({
            mutableAccount.postValue(it)
        }, {
            mutableFinished.postValue(false)
            ErrorReporter.report(it)
        }).a(disposables)
    }

    fun updateAccount(nickname: String, showInSummary: Boolean) {
        // A null account, before loading or after a failed load, makes this a silent no-op with
        // nothing posted.
        account.value?.let { account ->
            updateAccountCommand.execute(account.id,
                    nickname,
                    showInSummary).q {
                mutableSaveResult.postValue(true)
            }.o {
                mutableSaveResult.postValue(false)
            }.E({
                // finished is posted independently of saveResult, and the second lambda reports
                // the throwable before posting false.
                mutableFinished.postValue(true)
            }, {
                ErrorReporter.report(it)
                mutableFinished.postValue(false)
            }).a(disposables)
        }
    }

    override fun onCleared() {
        super.onCleared()

        disposables.e()
    }
}
