/*
 * Updates an account's nickname, status and balance on the server, then saves the returned account
 * through the repository. Despite its name, createAccount performs this update and fails early
 * when offline.
 */
package ledger

import io.reactivex.rxjava3.core.Completable
import jp.ralralia.network.NoNetworkException
import jp.ralralia.network.client.RalraliaService
import jp.ralralia.network.client.model.AccountStatus
import jp.ralralia.network.client.model.AccountUpdateParams
import jp.ralralia.network.client.model.AccountWrapper
import jp.ralralia.network.monitoring.NetworkMonitor
import jp.ralralia.vault.AccountFactory
import jp.ralralia.vault.AccountRepository
import java.math.BigDecimal
import java.util.Locale
import javax.inject.Provider

class UpdateAccountOperation(
    private val networkMonitor: NetworkMonitor,
    private val ralraliaService: Provider<RalraliaService>,
    private val updateAccountOperation: AccountRepository
) : AccountFactory {

    override fun createAccount(
        id: Long,
        nickname: String,
        balance: BigDecimal,
        accountStatus: AccountStatus,
    ): Completable {
        if (!networkMonitor.isNetworkAvailable()) {
            return Completable.error(NoNetworkException())
        }
        // The status is encoded to text and upper-cased with Locale.ENGLISH so it matches an enum
        // constant name without locale-specific casing. Text with no matching constant makes
        // valueOf throw IllegalArgumentException before any request is sent.
        val params = AccountUpdateParams(
            nickname,
            AccountUpdateParams.StatusEnum.valueOf(AccountStatus.encode(accountStatus).uppercase(Locale.ENGLISH)),
            balance.toDouble()
        )
        // The Completable finishes only once the repository has saved the account returned by the
        // server.
        return ralraliaService.get()
            .client
            .updateAccount(id, params)
            .flatMapCompletable { response: AccountWrapper ->
                updateAccountOperation.saveAccount(response.account)
            }
    }
}
