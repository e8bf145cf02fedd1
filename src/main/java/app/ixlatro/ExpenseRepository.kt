/*
 * Builds the review list of work-predicted expenses: observeExpenses first loads the guest
 * profile, then runs ExpenseMapper inside a Realm obtained from realmAccessor, and wraps the
 * mapped list in an ExpenseState. The guest profile is used only as the currency fallback for
 * transactions without an account.
 */
package app.ixlatro

import app.account.store.GuestQueries
import app.account2.GuestProfile
import app.account2.TransactionEntity
import app.auth3.SecureRealmProvider
import app.institution.InstitutionRegistry.UsageType
import app.institution.ProfileType
import app.util.ext.DateConverter
import io.reactivex.rxjava3.core.Single
import io.realm.Realm
import io.realm.Sort
import javax.inject.Inject

/**
 * Repository providing the matched expenses for the review dialog.
 */
class ExpenseRepository @Inject constructor(
    protected val realmAccessor: SecureRealmProvider,
    private val guestQuery: GuestQueries
) {

    /**
     * Loads the undecided expenses predicted as work, newest first.
     */
    fun observeExpenses(): Single<ExpenseState> =
        guestQuery.guestAsync().flatMap { guest ->
            realmAccessor.mapRealmSingle { realm -> ExpenseMapper.mapExpenses(realm, guest) }
                .map { expenses ->
                    ExpenseState(matches = expenses)
                }
        }

    private object ExpenseMapper {
        fun mapExpenses(realm: Realm, guest: GuestProfile): List<MatchedExpense> {
            // Both equalTo filters must hold, and the group limits the or to its own two terms, so
            // a transaction qualifies when it has claimId 0 or no claim at all.
            val review =
                realm.where(TransactionEntity::class.java)
                    .equalTo(
                        "expenseType",
                        UsageType.UNDECIDED.value
                    )
                    .equalTo(
                        "predictedExpenseType",
                        ProfileType.Work.value
                    )
                    .beginGroup()
                    .equalTo("claimId", 0L)
                    .or()
                    .isNull("claim")
                    .endGroup()
                    .sort("date", Sort.DESCENDING)
                    .findAll()
            // The upload id comes from the first secondary link of the first attachment; any
            // missing step leaves it null, so hasUpload is false. getDate() must be non-null, or
            // the !! throws.
            return review.map { tx ->
                val upload = tx.getAttachments()?.firstOrNull()?.getSecondaryLinksView()?.firstOrNull()
                MatchedExpense(
                    transactionId = tx.getId(),
                    date = DateConverter.toLocalDate(tx.getDate()!!),
                    description = tx.getDisplayName(),
                    amount = tx.getAmount(),
                    currency = tx.getAccount()?.currency ?: guest.getBaseCurrencyText().orEmpty(),
                    uploadId = upload?.id,
                    isExpense = tx.isNeedingReview()
                )
            }
        }
    }
}
