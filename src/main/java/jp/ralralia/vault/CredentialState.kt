/*
 * Represents a stored credential in one of two forms: Unloaded, which carries only the credential,
 * or Loaded, which adds its institution, the subscription flag, display strings, access records
 * and a refreshable flag.
 */
package jp.ralralia.vault

import app.account2.InstitutionEntity
import app.account2.StoredCredential
import jp.ralralia.network.client.model.CredentialAccessRecord

sealed class CredentialState(
    val credential: StoredCredential
){
    class Unloaded(
        credential: StoredCredential
    ) : CredentialState(credential)

    class Loaded(
        credential: StoredCredential,
        val institution: InstitutionEntity,
        val isSubscribed: Boolean,
        val statusMessage: String,
        val accessLabel: String?,
        val frequencyMessage: String,
        val accessRecord: List<CredentialAccessRecord>,
        val unavailableString: String,
        val isRefreshable: Boolean,
    ) : CredentialState(credential)
}
