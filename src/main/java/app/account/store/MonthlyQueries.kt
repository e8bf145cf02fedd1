package app.account.store

import app.account2.AccountBalanceRecord
import app.account2.CategorySpendingRecord
import app.account2.MonthlyCashFlowRecord
import app.auth3.SecureRealmProvider
import app.realm.observeResults
import cb.d
import io.realm.Sort
import sa.i_2

class MonthlyQueries(
    private val realmAccessor: SecureRealmProvider
) {

    /**
     * Rows are ordered oldest month first. Each emission is copied out with copyFromRealm, so the
     * list stays usable after the Realm closes.
     */
    fun observeMonthly(): i_2<List<MonthlyCashFlowRecord>> =
        realmAccessor.observeRealm { realm ->
            observeResults(
                realm.where(MonthlyCashFlowRecord::class.java)
                    .sort("month", Sort.ASCENDING)
                    .findAllAsync()
            ).L { realm.copyFromRealm(it) }
        }

    /**
     * Rows are ordered by type, then by month within each type. Only the types passed in are used
     * to filter.
     */
    fun observeMonthlyByTypes(types: List<String>): i_2<List<AccountBalanceRecord>> =
        realmAccessor.observeRealm { realm ->
            observeResults(
                realm.where(AccountBalanceRecord::class.java)
                    .d("type", types.toTypedArray())
                    .sort(
                        arrayOf("type", "month"),
                        arrayOf(Sort.ASCENDING, Sort.ASCENDING)
                    )
                    .findAllAsync()
            ).L { realm.copyFromRealm(it) }
        }

    /**
     * Rows are in ascending month order, as detached copies.
     */
    fun observeMonthlyAll(): i_2<List<CategorySpendingRecord>> =
        realmAccessor.observeRealm { realm ->
            observeResults(
                realm.where(CategorySpendingRecord::class.java)
                    .sort("month", Sort.ASCENDING)
                    .findAllAsync()
            ).L { realm.copyFromRealm(it) }
        }
}
