/*
 * Streams the JPY transactions of one category within a date range as a Realm result set, newest
 * first. The query is built inside the provider's flatMapRealm, loaded with findAllAsync, passed
 * to RealmObjects.observeResults, and the resulting reactive stream is turned into a coroutine
 * Flow.
 */
package app.budget2

import app.util.ext.DateConverter
import app.institution.InstitutionRegistry
import io.realm.RealmResults
import io.realm.Sort
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asFlow
import app.account2.TransactionEntity
import app.query.whereIn
import app.realm.RealmObjects
import app.auth3.SecureRealmProvider

class ExpenseRepository(
    private val realmAccessor: SecureRealmProvider
) {
    fun observeExpenses(
        categoryId: Long,
        startDate: LocalDate,
        endDate: LocalDate
    ): Flow<RealmResults<TransactionEntity>> {
        // The filters keep only account types listed in InstitutionRegistry.groupNames, drop
        // corporate institutions and the WORK expense type, and match the date range inclusively
        // at both ends, as Realm's between does.
        return realmAccessor.flatMapRealm { realm ->
            realm.where(TransactionEntity::class.java)
                .whereIn("account.accountType", InstitutionRegistry.groupNames)
                .notEqualTo(
                    "account.credential.institution.institutionType",
                    InstitutionRegistry.InstitutionType.CORPORATE.value
                )
                .equalTo("account.currency", "JPY")
                .notEqualTo("expenseType", InstitutionRegistry.UsageType.WORK.value)
                .equalTo("category.id", categoryId)
                .between(
                    "date",
                    DateConverter.toDate(startDate),
                    DateConverter.toDate(endDate)
                )
                .sort("date", Sort.DESCENDING)
                .findAllAsync()
                .let(RealmObjects::observeResults)
        }.asFlow()
    }
}
