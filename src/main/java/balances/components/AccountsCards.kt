/*
 * Builds the account-group section of a balances list in Compose. A fixed list pairs each title
 * resource with a network group, and itemAccountCards adds one lazy item per card keyed by that
 * title. Each item shows either a prompt card or a collapsible card of that group's accounts. The
 * collapsed set belongs to the caller: a card reads its flag from the set and reports each toggle
 * back as a group/flag pair, so this code stores no state of its own. Each card's header totals
 * its accounts in the base currency, and each row shows a balance in the account's own currency.
 */
package balances.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.account2.AccountEntity
import app.auth3.describeCredential
import app.util.ext.CurrencyFormats
import app.resources.Id
import app.ui.button.AppSmallFab
import theme.AppTheme as RalraliaTheme
import jp.ralralia.network.client.model.Group
import ui.card.OutlinedCard

/**
 * Every title here is distinct, which matters because itemAccountCards uses the title as the lazy
 * item key, and duplicate keys in one lazy list are rejected at runtime. If this list is passed
 * as-is, its first entry (banks) is the only card that can turn into the prompt card.
 */
val accountGroups = listOf(
    AccountCardData(
        title = Id.PLAIN_BANKS,
        group = Group.Bank
    ),
    AccountCardData(
        title = Id.PLAIN_CARDS,
        group = Group.CreditCard
    ),
    AccountCardData(
        title = Id.PLAIN_EMONEY,
        group = Group.StoredValue
    ),
    AccountCardData(
        title = Id.PLAIN_REWARDS,
        group = Group.Point
    ),
    AccountCardData(
        title = Id.PLAIN_INVESTMENTS,
        group = Group.Investment
    ),
    AccountCardData(
        title = Id.PLAIN_OTHER_ASSETS,
        group = Group.Other
    ),
)

/**
 * The headline slot is left empty, so the row shows only the trailing total. The caller passes the
 * base currency, so the total is formatted in that currency.
 */
@Composable
private fun AccountCardHeader(currency: String, totalBalance: Double) {
    ListItem(
        headlineContent = {},
        trailingContent = {
            Text(
                text = CurrencyFormats.forCurrency(currency).format(totalBalance),
                style = RalraliaTheme.typography.amount
            )
        }
    )
}

/**
 * The balance is formatted with the account's own currency, not the base currency, so a row's
 * amount can be in a different unit from the card's total.
 */
@Composable
private fun AccountListItem(
    account: AccountEntity,
    onClick: () -> Unit
) {
    ListItem(
        modifier = Modifier.clickable(onClick = onClick),
        headlineContent = {
            val institutionName = account.institutionName
            Text(
                // A manual account has no institution, so only its name shows.
                text = listOfNotNull(institutionName, account.displayName).joinToString(" "),
                style = RalraliaTheme.typography.body
            )
        },
        supportingContent = {
            Column {
                // The caption is composed only when the account has an owner. The text comes from
                // describeCredential, which reads the current Android context during composition.
                account.owner?.let {
                    it.describeCredential(LocalContext.current).let {
                        Text(
                            text = it,
                            style = RalraliaTheme.typography.caption
                        )
                    }
                }
            }
        },
        trailingContent = {
            Column {
                Text(
                    text = CurrencyFormats.forCurrency(account.currency).format(account.currentBalance),
                    style = RalraliaTheme.typography.body
                )
            }
        }
    )
}

/**
 * onCollapse always receives the negation of the current collapsed value. The lambda is remembered
 * with both collapsed and onCollapse as keys. Without those keys, a stale lambda would send the
 * same value again after the first toggle.
 */
@Composable
fun AccountsCard(
    modifier: Modifier = Modifier,
    title: String,
    baseCurrency: String,
    accounts: List<AccountEntity> = emptyList(),
    collapsed: Boolean = false,
    onCollapse: (Boolean) -> Unit,
    onOpenAccount: (AccountEntity) -> Unit,
    onAddAccount: () -> Unit
) {
    // The sum is rebuilt only when a different accounts list is passed. For example, base balances
    // of 1000.0 and 250.5 give 1250.5, and an empty list gives 0.0, though no header is shown in
    // that case.
    val totalBalance by remember(accounts) {
        derivedStateOf { accounts.sumOf { it.currentBalanceInBase } }
    }
    // The add button and the toggle show only while there are accounts; the collapsed flag hides
    // the account list below the total.
    CollapsibleCard(
        modifier = modifier,
        visible = accounts.isNotEmpty(),
        onClick = remember(
            collapsed,
            onCollapse
        ) {
            { onCollapse(!collapsed) }
        },
        expanded = collapsed,
        header = {
            Text(text = title)
            if (accounts.isNotEmpty()) {
                // The weighted spacer takes up the leftover header width, which pushes the add
                // button to the far end after the title.
                Spacer(Modifier.weight(1f))
                AppSmallFab(onClick = onAddAccount) {
                    Icon(Icons.Filled.Add, contentDescription = null)
                }
            }
        },
        stickyContent = {
            if (accounts.isNotEmpty()) {
                // This shows the base-currency total, while each row below shows its own currency.
                AccountCardHeader(baseCurrency, totalBalance)
            }
        },
        collapsibleContent = {
            Column {
                if (accounts.isNotEmpty()) {
                    // Each account, including the first, gets a divider above it, so the first row
                    // is also separated from the total.
                    for (account in accounts) {
                        HorizontalDivider(color = RalraliaTheme.colors.divider)
                        AccountListItem(account) { onOpenAccount(account) }
                    }
                    // This adds fixed space below the last account. It is only added when at least
                    // one account is listed.
                    Spacer(Modifier.height(36.dp))
                } else {
                    // An empty group gets an inline add row instead of the list. The header's add
                    // button is hidden in this case, so this row is the only way to add an account
                    // here.
                    AddAccountListItem(onAddAccount)
                }
            }
        },
    )
}

@Composable
private fun AddAccountListItem(onAddAccount: () -> Unit) {
    // clickable comes before padding, so the padded area is part of the touch target. heightIn
    // keeps the row at least 48dp tall.
    Row(
        modifier = Modifier
            .clickable(onClick = onAddAccount)
            .heightIn(min = 48.dp)
            .fillMaxWidth()
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(Modifier.width(16.dp))
        Icon(
            imageVector = Icons.Filled.Add,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = RalraliaTheme.colors.accent
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = stringResource(Id.ACTION_ADD_FINANCIAL_INSTITUTION),
            color = RalraliaTheme.colors.accent
        )
    }
}

/**
 * This is a prompt card with one call to action. Its button and the list's add row both use the
 * same action label.
 */
@Composable
fun AddBankAccountCard(modifier: Modifier = Modifier, onAddAccount: () -> Unit) {
    OutlinedCard(
        modifier = modifier
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Surface(
                shape = RalraliaTheme.shapes.small,
                color = RalraliaTheme.colors.accentBackground
            ) {
                Icon(Icons.Filled.Add, contentDescription = null)
            }
            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(Id.PLAIN_ADD_FIRST_ACCOUNT),
                style = RalraliaTheme.typography.title
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(Id.PLAIN_LINK_ACCOUNT_HINT),
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(24.dp))
            Button(
                onClick = onAddAccount,
                colors = ButtonDefaults.buttonColors(
                    containerColor = RalraliaTheme.colors.primaryButton,
                    contentColor = RalraliaTheme.colors.onPrimaryButton
                ),
                contentPadding = PaddingValues(horizontal = 80.dp, vertical = 16.dp)
            ) {
                Text(text = stringResource(Id.ACTION_ADD_FINANCIAL_INSTITUTION))
            }
        }
    }
}

/**
 * Each item is keyed by its title resource, so items keep their state when cards move. All items
 * share the null content type.
 */
fun LazyListScope.itemAccountCards(
    cardModifier: Modifier,
    cards: List<AccountCardData>,
    collapsedGroups: Set<Group>,
    onCollapse: (Pair<Group, Boolean>) -> Unit,
    baseCurrency: String,
    onOpenAccount: (AccountEntity) -> Unit,
    onAddAccount: (Group) -> Unit
) {
    items(
        count = cards.size,
        key = { cards[it].title },
        contentType = { null }
    ) { index ->
        val item = cards[index]
        val group = item.group
        // The flag is re-derived whenever the caller passes a new set or the item's group changes.
        val collapsed by remember(collapsedGroups, group) {
            derivedStateOf { group in collapsedGroups }
        }
        // The first group shows a prompt card instead while it has no accounts.
        AnimatedContent(
            targetState = index == 0 && item.accounts.isEmpty(),
            transitionSpec = {
                (fadeIn() + slideInVertically()) togetherWith (fadeOut() + slideOutVertically())
            },
            label = "account group card"
        ) {
            // The state is true only for the first card while it has no accounts. Gaining a first
            // account swaps the prompt for the account card with a fade-and-slide transition, and
            // losing all accounts swaps it back.
            if (it) {
                AddBankAccountCard(cardModifier) { onAddAccount(item.group) }
            } else {
                // Each toggle is sent upward paired with this card's group. The caller is expected
                // to update collapsedGroups, and that update flows back through the collapsed
                // flag.
                AccountsCard(
                    modifier = cardModifier,
                    title = stringResource(item.title),
                    baseCurrency = baseCurrency,
                    accounts = item.accounts,
                    collapsed = collapsed,
                    onCollapse = {
                        onCollapse(
                            group to it
                        )
                    },
                    onOpenAccount = onOpenAccount,
                    onAddAccount = { onAddAccount(item.group) }
                )
            }
        }
    }
}
