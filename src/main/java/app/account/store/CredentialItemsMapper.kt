/*
 * Flattens credential query results into one list in which each credential that has visible
 * credentials is followed by those entries wrapped as AccountSource; credentials with a null or
 * empty list add nothing.
 */
package app.account.store

import app.account2.StoredCredential
import io.realm.RealmResults
import io.reactivex.functions.Function

class CredentialItemsMapper : Function<RealmResults<StoredCredential>, List<SealedKey>> {

    override fun apply(credentials: RealmResults<StoredCredential>): List<SealedKey> =
            credentials
                    .filter { it.getVisibleCredentials()?.isNotEmpty() == true }
                    .flatMap { credential ->
                        val items = credential.getVisibleCredentials() ?: return@flatMap emptyList()
                        // Example: a credential with two visible entries yields three items, the
                        // CredentialItem first and then two AccountSource items.
                        listOf(CredentialItem(credential)) + items.map(::AccountSource)
                    }
}
