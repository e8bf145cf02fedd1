package jp.ralralia.vault

import io.reactivex.rxjava3.core.Completable
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.AccountUpdateParams

/**
 * Saves a linked account's nickname and whether the summary shows it (an account it hides is
 * closed): on the server, then the returned account in the local store.
 */
class AccountUpdater(private val api: RalraliaApi, private val accountRepository: AccountRepository) {
    fun updateAccount(id: Long, nickname: String, showInSummary: Boolean): Completable =
        api.client.updateAccount(
            id,
            AccountUpdateParams(nickname, if (showInSummary) AccountUpdateParams.StatusEnum.OPEN else AccountUpdateParams.StatusEnum.CLOSED),
        ).flatMapCompletable { accountRepository.saveAccount(it.account) }
}
