package app.claims

import app.account2.ClaimEntity
import app.account2.TransactionEntity
import app.auth3.SecureRealmProvider
import io.realm.RealmList
import jp.ralralia.network.client.model.Claim
import sa.b_2

class ClaimStore(
    private val realmAccessor: SecureRealmProvider
) {

    fun saveClaim(claim: Claim): b_2 {
        // Relinking the transactions and writing the claim happen inside a single
        // runInTransactionAsync call.
        return realmAccessor.runInTransactionAsync { realm ->
            val transactionList = if (claim.transactions.isNotEmpty()) {
                realm.N2(TransactionEntity::class.java)
                    .A("id", claim.transactions
                        .map { it.id }
                        .toTypedArray()
                    )
                    .t()
                    .onEach { entity ->
                        entity.claimId = claim.id
                    }
                    .let { results ->
                        RealmList<TransactionEntity>().apply {
                            addAll(results)
                        }
                    }
            } else {
                // A claim with no transactions is saved with an empty list.
                RealmList<TransactionEntity>()
            };

            // The fallback runs only when the lookup by claim.id yields null. Saving the same
            // claim again reuses that entity.
            val claimEntity = realm.N2(ClaimEntity::class.java)
                .p("id", claim.id)
                .v()
                ?: realm.A2(ClaimEntity::class.java, claim.id)

            claimEntity.apply {
                fillFromClaim(claim)
                // Set after fillFromClaim, so the list built above is the one kept.
                transactions = transactionList
            }

            realm.D1(claimEntity)
        }
    }

}
