package jp.ralralia.vault

import app.account2.InstitutionEntity
import app.account2.StoredCredential

/**
 * Every state carries the credential. Only Loaded adds the institution, subscription flag and
 * display strings.
 */
sealed class CredentialState(
    val credential: StoredCredential
){
    class Unloaded(
        credential: StoredCredential
    ) : CredentialState(credential)

    class Loaded(
        credential: StoredCredential,
        val institution: InstitutionEntity,
        val subscribed: Boolean,
        val statusMessage: String,
        val accessLabel: String?,
        val frequencyMessage: String,
        val accessRecord: List<Any>,
        val unavailableString: String,
        val refreshable: Boolean,
    ) : CredentialState(credential)
}
