/*
 * Exposes corporate accounts and a derived summary as LiveData. Each time the corporate
 * institution list or the latest guest entry emits, once both have emitted at least once, the list
 * is paired with a summary of cash total, base currency text, a paywall feature flag and
 * emptiness. Any upstream error is logged and replaced by an empty list with the default summary.
 */
package expense

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.toLiveData
import app.account.store.AccountSource
import app.account.store.SealedKey
import app.account.store.AccountRepository
import app.account.store.LatestEntryRepository
import app.config2.SyreRoRepository
import io.reactivex.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.Flowables
import jp.ralralia.core.PaywallContextualFeature
import timber.log.Timber

internal class CorporateAccountsViewModel(
    guestQuery: LatestEntryRepository,
    accountQuery: AccountRepository,
    private val accessValidator: SyreRoRepository,
) :
    ViewModel() {

    /**
     * Because onErrorReturn ends the stream after its fallback item, an error leaves this LiveData
     * on the empty result with no later updates.
     */
    val accounts: LiveData<Pair<List<SealedKey>, CorporateAccountsSummary>> =
        (
            Flowables
                .combineLatest(
                    Flowable.fromPublisher(accountQuery.getCorporateInstitutions().toFlowable(BackpressureStrategy.LATEST)),
                    guestQuery.observeLatestEntry()
                )
                .map { (corporateItems, configuration) ->
                    fun isCorporateHeroEnabled() =
                        accessValidator.isFeatureAvailable(PaywallContextualFeature.CorporateHero)

                    // Only AccountSource items count, so balances 100.0 and 50.5 plus one other
                    // SealedKey give 150.5.
                    fun totalCashBalance(items: List<SealedKey>) =
                        items.filterIsInstance<AccountSource>()
                            .sumOf {
                                it.account.currentBalance
                            }

                    // The feature flag is read anew on each combined emission, not observed, so a
                    // change to it only appears after one of the two sources emits.
                    corporateItems to CorporateAccountsSummary(
                        totalAmount = totalCashBalance(corporateItems),
                        baseCurrency = configuration.getBaseCurrencyText().orEmpty(),
                        isCorporateHeroEnabled = isCorporateHeroEnabled(),
                        isEmpty = corporateItems.isEmpty()
                    )
                }
                .onErrorReturn(CorporateAccountsErrorHandler)
        ).toLiveData()

    private object CorporateAccountsErrorHandler :
        Function<Throwable, Pair<List<SealedKey>, CorporateAccountsSummary>> {
        override fun apply(it: Throwable): Pair<List<SealedKey>, CorporateAccountsSummary> {
            Timber.w(it, "Failed to load corporate accounts")
            return emptyList<SealedKey>() to CorporateAccountsSummary()
        }
    }

    /**
     * The defaults describe the empty state that the error handler returns.
     */
    class CorporateAccountsSummary(
        val isCorporateHeroEnabled: Boolean = false,
        val totalAmount: Double = 0.0,
        val baseCurrency: String = "",
        val isEmpty: Boolean = true,
    )
}
