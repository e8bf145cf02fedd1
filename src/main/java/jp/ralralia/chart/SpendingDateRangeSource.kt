/*
 * Finds the earliest and latest transaction dates across accounts whose accountType is in
 * InstitutionRegistry.groupNames, and emits them as a LocalDate pair. The query runs inside
 * flatMapRealm, and a range missing either bound is dropped before conversion.
 */
package jp.ralralia.chart

import app.query.whereIn
import io.reactivex.rxjava3.core.Flowable
import app.util.ext.DateConverter
import app.account2.AccountEntity
import app.account2.TransactionEntity
import app.institution.InstitutionRegistry
import app.auth3.SecureRealmProvider
import java.time.LocalDate
import java.util.Date

class SpendingDateRangeSource(
    private val realmAccessor: SecureRealmProvider
) {
    fun observeDateRanges(): Flowable<Pair<LocalDate, LocalDate>> {
        return realmAccessor.flatMapRealm { realm ->
            val accounts = realm.where(AccountEntity::class.java).whereIn(
                "accountType",
                InstitutionRegistry.groupNames
            ).findAll()
            // Both queries use the same account-id filter. With no matching transactions the
            // minimum and maximum come back null, and the filter below suppresses that emission
            // rather than passing on a partial range.
            Flowable.just<Pair<Date?, Date?>>(
                Pair(
                    realm.where(TransactionEntity::class.java)
                        .whereIn("accountId", accounts.map { it.getId() }.toTypedArray())
                        .minimumDate("date"),
                    realm.where(TransactionEntity::class.java)
                        .whereIn("accountId", accounts.map { it.getId() }.toTypedArray())
                        .maximumDate("date")
                )
            )
        }.filter { pair -> pair.first != null && pair.second != null }
            .map { pair: Pair<Date?, Date?> ->
                Pair(
                    DateConverter.toLocalDate(pair.first!!),
                    DateConverter.toLocalDate(pair.second!!)
                )
            }
    }
}
