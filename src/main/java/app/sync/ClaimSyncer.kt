package app.sync

import app.account2.ClaimEntity
import app.account2.TransactionEntity
import app.auth3.SecureRealmProvider
import app.config2.SyreRoRepository
import app.query.whereIn
import io.realm.Z_2
import jp.ralralia.core.PaywallContextualFeature
import jp.ralralia.network.client.RalraliaApi

class ClaimSyncer(
    private val ralraliaApi: s9.a_2<RalraliaApi>,
    private val realmAccessor: SecureRealmProvider,
    private val accessValidator: SyreRoRepository
) {

    /**
     * Unlike the category chain, this one is built fresh on every call.
     */
    private fun syncClaimsCompletable(): sa.b_2 =
        ralraliaApi.get().client.claims
            .c0 { it.claims }
            .U { remoteClaims ->
                realmAccessor.runInTransactionAsync { realm ->
                    val localTransactionIds = realm.N2(ClaimEntity::class.java).t().map(ClaimEntity::id)
                    val updatedTransactionIds = remoteClaims.map { it.id }
                    // Claims stored locally but absent from the server response are deleted before
                    // the upsert.
                    val outdatedTransactionIds = localTransactionIds - updatedTransactionIds
                    if (outdatedTransactionIds.isNotEmpty()) {
                        realm.N2(ClaimEntity::class.java)
                            .whereIn("id", outdatedTransactionIds.toTypedArray())
                            .t()
                            .d()
                    }

                    remoteClaims.forEach { remoteClaim ->
                        val claimEntity = realm.N2(ClaimEntity::class.java)
                            .p("id", remoteClaim.id)
                            .v() ?: realm.A2(ClaimEntity::class.java, remoteClaim.id)

                        claimEntity.fillFromClaim(remoteClaim)

                        // Link the claim to the locally stored transactions it references.
                        if (remoteClaim.transactions.isNotEmpty()) {
                            // Referenced ids with no local transaction are left out of the result.
                            val transactions = realm.N2(TransactionEntity::class.java)
                                .whereIn("id", remoteClaim.transactions.map { it.id }.toTypedArray())
                                .t()
                            // If none of the referenced transactions are stored locally, the
                            // claim's transaction list is not assigned here.
                            if (transactions.isNotEmpty()) {
                                claimEntity.transactions = transactions.toCollection(Z_2())
                            }
                        }
                    }
                }
            }

    fun syncClaims(): sa.b_2 {
        // Without the CreateClaim feature, no request is made and local claims are left unchanged.
        if (accessValidator.isFeatureAvailable(PaywallContextualFeature.CreateClaim)) {
            return syncClaimsCompletable()
        } else {
            return sa.b_2.g()
        }
    }

}
