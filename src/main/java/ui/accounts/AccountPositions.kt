/*
 * Pairs an account with its positions and a private expanded flag, each with a default.
 */
package ui.accounts

import app.account2.AccountEntity
import app.account2.InstitutionEntity
import app.account2.PositionEntity
import app.account2.StoredCredential
import jp.ralralia.network.client.model.AccountType

class AccountPositions(
    val account: AccountEntity = AccountEntity().apply {
        this.setId(0L)
        this.setName("")
        this.setCurrency("")
        this.setOwner(StoredCredential().apply { linkGuest(InstitutionEntity().apply { setInstitutionType("unknown")  }) })
        this.setAccountType(AccountType.Other)
    },
    val positions: List<PositionEntity> = emptyList(),
    private val expanded: Boolean = false
)
