package jp.ralralia.chart

import database.whereIn
import app.util.ext.DateConverter
import app.account2.AccountEntity
import app.account2.TransactionEntity
import app.institution.InstitutionRegistry
import sa.i_2
import app.auth3.SecureRealmProvider
import util.PairBuilder
import java.time.LocalDate
import java.util.Date

class SpendingDateRangeSource(
    private val realmAccessor: SecureRealmProvider
) {
    /**
     * The `!!` conversions below rely on the predicate passing only pairs with both dates set.
     */
    fun observeDateRanges(): i_2<Pair<LocalDate, LocalDate>> {
        // Only accounts whose accountType is in InstitutionRegistry group names count;
        // transactions are matched by those accounts' ids.
        return realmAccessor.flatMapRealm { realm ->
            val accounts = realm.where(AccountEntity::class.java).whereIn(
                "accountType",
                InstitutionRegistry.groupNames
            ).t()
            // The same id array is built for both queries, so both dates come from one transaction
            // set.
            i_2.K<Pair<Date?, Date?>>(
                PairBuilder.of<Date?, Date?>(
                    realm.where(TransactionEntity::class.java)
                        .whereIn("accountId", accounts.map { it.id }.toTypedArray())
                        .L("date"),
                    realm.where(TransactionEntity::class.java)
                        .whereIn("accountId", accounts.map { it.id }.toTypedArray())
                        .K("date")
                )
            )
        }.w { pair -> pair.first != null && pair.second != null }
            .L { pair: Pair<Date?, Date?> ->
                PairBuilder.of<LocalDate, LocalDate>(
                    DateConverter.toLocalDate(pair.first!!),
                    DateConverter.toLocalDate(pair.second!!)
                )
            }
    }
}
