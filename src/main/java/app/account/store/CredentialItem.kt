/*
 * Wraps a stored credential as a SealedKey whose id is the credential's record id.
 */
package app.account.store

import app.account2.StoredCredential

class CredentialItem(
    val credential: StoredCredential
) : SealedKey() {

    override fun id(): Long = credential.getRecordIdValue()
}
