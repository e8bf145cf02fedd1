/*
 * Renders the balances screen as one scrolling list inside a Scaffold: a gradient header with net
 * worth, a card of the latest transactions, then one card per account group. BalancesScreen fills
 * each group from state.accounts and creates one pinned scroll behavior that is shared by the top
 * bar and the list. It passes the list items to BalancesCardLazyList, which applies the Scaffold's
 * side and bottom padding but not its top padding. The header applies that top padding itself, so
 * the list starts under the top bar. TransactionsComponent hides the transactions card whenever
 * there are no transactions.
 */
package balances

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import balances.components.BalancesHeader
import balances.components.BalancesTopBar
import balances.components.accountGroups
import balances.components.itemAccountCards
import balances.components.TransactionsCard
import app.account2.AccountEntity
import app.account2.TransactionEntity
import jp.ralralia.network.client.model.Group
import pc.GradientSurface
import theme.AppTheme

/**
 * Stateless screen: every user action goes out through a callback, and collapse state is read from
 * preferences rather than kept here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BalancesScreen(
    state: BalancesState,
    preferences: BalancesPreferenceState,
    onBalanceSelected: (account: AccountEntity) -> Unit,
    onSelectedServices: (group: Group) -> Unit,
    onTransactionSelected: (id: Long) -> Unit,
    onSelectedTransactions: () -> Unit,
    onTransactionsCollapsedChanged: (collapsed: Boolean) -> Unit,
    onMoreTransactionsClicked: (groupCollapsed: Pair<Group, Boolean>) -> Unit
) {
    // The same instance goes to the top bar and to the list's nestedScroll, so scrolling the list
    // drives the bar's scrolled state.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    // Rebuilt only when the accounts or the groups change
    val cardGroups = remember(state.accounts, accountGroups) {
        // Order and membership come from accountGroups, not from the map. A group with no entry in
        // state.accounts keeps an empty list rather than being dropped. For example, if only one
        // group has accounts, every other group still appears with zero accounts.
        accountGroups.map { it.copy(accounts = state.accounts[it.group].orEmpty()) }
    }
    Scaffold(topBar = { BalancesTopBar(scrollBehavior) }) { paddingValues ->
        BalancesCardLazyList(paddingValues = paddingValues, scrollBehavior = scrollBehavior) {
            // Gradient header with net worth
            item {
                GradientSurface(height = 84.dp, brush = AppTheme.gradients.primary.toBrush()) {
                    // Takes the Scaffold's top padding because BalancesCardLazyList leaves it out.
                    // This pushes the header content below the top bar while the gradient behind
                    // it reaches the top.
                    BalancesHeader(
                        modifier = Modifier.padding(top = paddingValues.calculateTopPadding(), bottom = 36.dp),
                        balance = state.netWorth,
                        baseCurrency = state.baseCurrency
                    )
                }
            }
            // Latest transactions
            item {
                // Collapse state is read from preferences and changes go straight out through the
                // callback, so this screen holds no collapse state of its own.
                TransactionsComponent(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 36.dp),
                    transactions = state.latestTransactions,
                    onOpenTransaction = onTransactionSelected,
                    onOpenTransactions = onSelectedTransactions,
                    collapsed = preferences.transactionsCollapsed,
                    onCollapse = onTransactionsCollapsedChanged
                )
            }
            // Account group cards
            itemAccountCards(
                cardModifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 36.dp),
                cards = cardGroups,
                collapsedGroups = preferences.groupsCollapsed,
                onCollapse = onMoreTransactionsClicked,
                baseCurrency = state.baseCurrency,
                onOpenAccount = onBalanceSelected,
                onAddAccount = onSelectedServices
            )
        }
    }
}

/**
 * Start and end padding are resolved with the current layout direction, so right-to-left layouts
 * mirror correctly. consumeWindowInsets marks the Scaffold insets as used, so inset-aware content
 * inside the list does not pad for them again. Top padding is left to the header item.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BalancesCardLazyList(
    paddingValues: PaddingValues,
    scrollBehavior: TopAppBarScrollBehavior,
    content: LazyListScope.() -> Unit
) {
    val direction = LocalLayoutDirection.current
    LazyColumn(
        modifier = Modifier
            .padding(
                start = paddingValues.calculateStartPadding(direction),
                end = paddingValues.calculateEndPadding(direction),
                bottom = paddingValues.calculateBottomPadding()
            )
            .consumeWindowInsets(paddingValues)
            .nestedScroll(scrollBehavior.nestedScrollConnection)
            .background(AppTheme.colors.background),
        content = content
    )
}

/**
 * Wraps the transactions card so that it slides in when transactions first arrive and slides out
 * when the list becomes empty.
 */
@Composable
private fun TransactionsComponent(
    modifier: Modifier,
    transactions: List<TransactionEntity>,
    onOpenTransaction: (id: Long) -> Unit,
    onOpenTransactions: () -> Unit,
    collapsed: Boolean,
    onCollapse: (collapsed: Boolean) -> Unit
) {
    // Visibility depends only on whether the list is empty. The collapsed flag never hides the
    // card; it is only passed on to it.
    AnimatedVisibility(
        visible = transactions.isNotEmpty(),
        enter = slideInVertically(),
        exit = slideOutVertically()
    ) {
        TransactionsCard(
            modifier = modifier,
            transactions = transactions,
            onOpenTransaction = onOpenTransaction,
            onOpenTransactions = onOpenTransactions,
            isExpanded = collapsed,
            onCollapse = onCollapse
        )
    }
}
