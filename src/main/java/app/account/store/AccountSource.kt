/*
 * Wraps an account entity as a SealedKey keyed by its id.
 */
package app.account.store

import app.account2.AccountEntity

class AccountSource(val account: AccountEntity) : SealedKey() {
    override fun id(): Long = account.id
}
