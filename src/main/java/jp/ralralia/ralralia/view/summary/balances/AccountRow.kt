/*
 * Models the rows of a balances list as a sealed hierarchy: one aggregate entry for all accounts,
 * and per-account items built from an AccountEntity and the guest currency. Each AccountItem works
 * out its category and display flags once, at construction, while its name and nickname are
 * resolved later against a Context because they need string resources.
 */
package jp.ralralia.ralralia.view.summary.balances

import app.account2.AccountEntity
import app.account2.CredentialStatusFormatter
import android.content.Context
import app.auth3.CredentialStatusDescriber
import app.institution.InstitutionRegistry
import jp.ralralia.network.client.model.AccountType
import app.resources3.StringResourceIds

sealed class AccountRow {

    data object AllAccountData : AccountRow() {
        /**
         * Both colors come from the BALANCE category, so the aggregate row is styled like a plain
         * balance account.
         */
        val color = InstitutionRegistry.AccountCategory.BALANCE.color()
        val detailColor = InstitutionRegistry.AccountCategory.BALANCE.detailColor()
    }

    class AccountItem(
        val accountId: Long,
        val account: AccountEntity,
        val guestCurrency: String,
        private val showNickname: Boolean,
    ) : AccountRow() {

        val isPoint = account.accountType == AccountType.Point
        /**
         * Point wins over corporate ownership, so a corporate-owned point account maps to POINT;
         * anything neither point nor corporate falls back to BALANCE.
         */
        val accountKind = when {
            isPoint -> InstitutionRegistry.AccountCategory.POINT
            account.isCorporateOwner -> InstitutionRegistry.AccountCategory.CORPORATE
            else -> InstitutionRegistry.AccountCategory.BALANCE
        }
        val hasPositiveAmount = account.balance > 0
        /**
         * Point accounts are never flagged as a different currency, whatever their currency field
         * holds.
         */
        val differsFromGuestCurrency = !isPoint && account.currency != guestCurrency
        /**
         * Only the account type and the guest currency are checked here; the account's own
         * currency plays no part.
         */
        val isJpyCreditCard = account.accountType == AccountType.CreditCard && guestCurrency == "JPY"

        fun getDisplayName(ctx: Context): String {
            val owner = account.owner
            // An account without an owner shows a fixed string resource in place of a name.
            return if (owner != null) {
                CredentialStatusDescriber(owner).describe(ctx)
            } else {
                ctx.getString(StringResourceIds.noOwnerName)
            }
        }

        fun getNickname(ctx: Context): String? {
            // Yields null both when nicknames are turned off and when the account has no owner.
            return if (showNickname) {
                account.owner?.let { CredentialStatusFormatter.getStatusText(it, ctx) }
            } else {
                null
            }
        }
    }

}
