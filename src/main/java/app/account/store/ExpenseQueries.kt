package app.account.store

import app.account2.TransactionEntity
import app.config.AwsConfig
import app.institution.InstitutionRegistry
import app.institution.ProfileType
import io.realm.Realm
import io.realm.RealmQuery

/**
 * isExpensesCategorizerEnabled is checked on every buildQuery call, not once at construction.
 */
class ExpenseQueries(
    private val config: AwsConfig
) {

    /**
     * Gets expense query.
     *
     * @param realm realm to use for the query.
     */
    fun buildQuery(realm: Realm): RealmQuery<TransactionEntity> {
        // Whichever type filter applies, results are then limited to claimId 0 or a linked claim,
        // and sorted newest first.
        return realm
            .where(TransactionEntity::class.java)
            .let {
                // With the expenses categorizer enabled, UNDECIDED expenses predicted as Work are listed too;
                // otherwise only WORK.
                if (config.isExpensesCategorizerEnabled()) {
                    it.beginGroup()
                        // show expense with type WORK
                        .equalTo(
                            "expenseType",
                            InstitutionRegistry.UsageType.WORK.value
                        )
                        .or()
                        // show expense with type UNDECIDED if predicted expense type is WORK
                        .equalTo(
                            "expenseType",
                            InstitutionRegistry.UsageType.UNDECIDED.value
                        )
                        .equalTo(
                            "predictedExpenseType",
                            ProfileType.Work.value
                        )
                        .endGroup()
                } else {
                    // show expense with type WORK
                    it.equalTo(
                        "expenseType",
                        InstitutionRegistry.UsageType.WORK.value
                    )
                }
            }
            .beginGroup()
            // show expense transactions with claim id set to 0
            .equalTo("claimId", 0L)
            // or show expense transactions with a claim set
            .or()
            .isNotNull("claim")
            .endGroup()
            .let(sortFunction)
    }
}
