package app.groupsummary

import app.account2.AccountEntity

/**
 * A credential's accounts of a balance group; name may be null.
 */
class AccountGroup(
    val name: String?,
    val accounts: List<AccountEntity>,
)
