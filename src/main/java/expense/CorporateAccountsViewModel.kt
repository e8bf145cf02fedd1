package expense

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.ViewModel
import app.account.store.AccountRepository
import app.account.store.LatestEntryRepository
import app.config2.SyreRoRepository
import jp.ralralia.core.PaywallContextualFeature

internal class CorporateAccountsViewModel(
    guestQuery: LatestEntryRepository,
    accountQuery: AccountRepository,
    private val accessValidator: SyreRoRepository,
) :
    ViewModel() {

    val accounts: LiveData<Pair<List<CorporateListItem>, CorporateAccountsSummary>> =
        LiveDataReactiveStreams.fromPublisher(
            Ka.b_2
                .a_5
                .a(
                    accountQuery.corporateInstitutions,
                    guestQuery.observeLatestEntry()
                )
                .L { (corporateItems, configuration) ->
                    fun isCorporateHeroEnabled() =
                        accessValidator.isFeatureAvailable(PaywallContextualFeature.CorporateHero)

                    // Only AccountSource items add to the total; other item kinds add nothing, and
                    // an empty list gives 0.0. Balances 100.0 and 250.5 give 350.5.
                    fun totalCashBalance(items: List<CorporateListItem>) =
                        items.filterIsInstance<CorporateListItem.AccountSource>()
                            .sumOf {
                                it.account.currentBalance
                            }

                    // isEmpty is true only when there are no items of any kind, not just when
                    // there are no account sources.
                    corporateItems to CorporateAccountsSummary(
                        totalAmount = totalCashBalance(corporateItems),
                        baseCurrency = configuration.baseCurrencyText,
                        isCorporateHeroEnabled = isCorporateHeroEnabled(),
                        isEmpty = corporateItems.isEmpty()
                    )
                }
                .U(CorporateAccountsErrorHandler)
        )

    /**
     * Logs the throwable and returns an empty list with a default summary: zero total, empty
     * currency, hero disabled, isEmpty true.
     */
    private object CorporateAccountsErrorHandler :
        va.i_2<Throwable, Pair<List<CorporateListItem>, CorporateAccountsSummary>> {
        override fun apply(it: Throwable): Pair<List<CorporateListItem>, CorporateAccountsSummary> {
            Zf.a_2.a.u(it, "Failed to load corporate accounts")
            return emptyList<CorporateListItem>() to CorporateAccountsSummary()
        }
    }

    class CorporateAccountsSummary(
        val isCorporateHeroEnabled: Boolean = false,
        val totalAmount: Double = 0.0,
        val baseCurrency: String = "",
        val isEmpty: Boolean = true,
    )
}
