/*
 * Fetches net worth balances grouped by account type, flattens them into AccountBalanceRecord rows
 * that replace every stored row, then draws the view model's monthly totals through a
 * NetWorthChart; each resume logs that the net worth graph was opened.
 */
package jp.ralralia.chart

import android.os.Bundle
import android.view.View
import analytics.AnalyticsEvent
import app.account2.AccountBalanceRecord
import app.account2.AccountType2
import app.enums.GraphType
import app.resources3.ResourceIds
import io.reactivex.rxjava3.core.Completable

internal class NetWorthChartFragment : BaseHiltFragmentOther<NetWorthChart>(){

    override fun createChartSource(): Completable {
        return apiClient.client.getNetWorth(true)
            .map { response ->
                // One record per balance, tagged with the account type it belongs to.
                val balances = response.accountTypeBalances
                // mapOf keeps insertion order, so records come out bank, stored value, stock,
                // manual, then credit card, each group in the order the response lists it; an
                // empty list adds nothing.
                mapOf(
                    AccountType2.Bank to balances.bank,
                    AccountType2.StoredValue to balances.storedValue,
                    AccountType2.Stock to balances.stock,
                    AccountType2.Manual to balances.manual,
                    AccountType2.CreditCard to balances.creditCard
                ).map { pair ->
                    pair.value.map {
                        AccountBalanceRecord(pair.key, it)
                    }
                }.flatten()
            }
            .flatMapCompletable { items ->
                realmAccessor.runInTransactionAsync { realm ->
                    realm.where(AccountBalanceRecord::class.java).findAll().deleteAllFromRealm()
                    realm.insertOrUpdate(items)
                }
            }
    }

    override fun getPrimaryColor(): Int = ResourceIds.netWorthPrimary

    override fun getHeaderColor(): Int = ResourceIds.netWorthHeader

    override fun getCardColor(): Int = ResourceIds.netWorthCard

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        // Built once per view, so every emission below draws through this one instance, which
        // refills its series maps each time.
        val dummyView = NetWorthChart(context)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.getMonthlyTotalsData().observe(viewLifecycleOwner) { r ->
            dummyView.populateChart(r.value, r.baseCurrency, binding.graph)
        }
    }

    override fun onResume() {
        super.onResume()
        analytics.track(AnalyticsEvent.GraphsOpened(GraphType.NetWorth.graph))
    }
}
