/*
 * Renders a transactions card in which the first transaction sits in sticky content and the
 * remaining ones go into the collapsible part of a CollapsibleCard. TransactionsCard splits the
 * list and hands each transaction to TransactionsListItem. That composable lays out the date, an
 * arrow and a divider, and delegates the icon, name and amount row to TransactionItemContent. The
 * expanded flag is owned by the caller: it is read as isExpanded, and onCollapse receives the
 * toggled value, so the caller must feed it back.
 */
package balances.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.button.AppTextButton
import common.categoryIconPainter
import common.conditional
import dates.formatDate
import app.util.ext.CurrencyFormats
import app.account2.TransactionEntity
import jp.ralralia.ralralia.R
import theme.AppTheme

/**
 * With its defaults, this renders a freshly constructed TransactionEntity with a click action that
 * does nothing.
 */
@Composable
fun TransactionsListItem(
    modifier: Modifier = Modifier,
    transaction: TransactionEntity = TransactionEntity(),
    onClick: () -> Unit = NoOpClickAction,
) {
    // The click handler sits on the outer column, so taps on the padding and the divider also
    // trigger onClick.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
    ) {
        Row(
            modifier = Modifier.padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives this column all width left over after the spacers and the 32dp
            // arrow, keeping the arrow pinned to the end.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 12.dp),
            ) {
                Text(
                    text = formatDate(transaction.getDate(), "yyyy.MM.dd"),
                    style = AppTheme.typography.caption,
                )
                Spacer(modifier = Modifier.height(4.dp))
                TransactionItemContent(
                    transaction = transaction,
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                painter = painterResource(R.drawable.ic_list_item_arrow),
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                tint = AppTheme.colors.iconSecondary,
            )
            Spacer(modifier = Modifier.width(8.dp))
        }
        HorizontalDivider(color = AppTheme.colors.divider)
    }
}

@Composable
private fun TransactionItemContent(
    transaction: TransactionEntity,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // When the transaction has no category, the safe call passes null as the icon key to
        // categoryIconPainter.
        Icon(
            painter = categoryIconPainter(
                transaction.getCategory()?.iconKey,
            ),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = AppTheme.colors.iconPrimary,
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The name takes the leftover width and is cut to one line with an ellipsis, so a long
        // name cannot push the amount out of the row.
        Text(
            text = transaction.getDisplayName(),
            modifier = Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.body,
        )

        Spacer(modifier = Modifier.width(24.dp))

        // Zero counts as positive here, so an amount of 0 also gets the highlighted background.
        val isPositive = transaction.getAmount() >= 0
        val positiveBackground = colorResource(R.color.amount_positive_background)

        // The amount text is an empty string when the account or its currency is null. Otherwise
        // it is formatted with the CurrencyFormats entry for that currency.
        val amountText = transaction.getAccount()?.currency
            ?.let { CurrencyFormats.forCurrency(it) }
            ?.format(transaction.getAmount()) ?: ""

        Text(
            text = amountText,
            // Non-negative amounts are shown on a rounded background
            modifier = Modifier.conditional(isPositive) {
                background(positiveBackground, RoundedCornerShape(2.dp))
                    .padding(horizontal = 4.dp, vertical = 2.dp)
            },
            style = AppTheme.typography.body,
        )
    }
}

@Composable
private fun TransactionListBottomSpacer() {
    Spacer(
        modifier = Modifier.height(40.dp),
    )
}

@Composable
fun TransactionsCard(
    modifier: Modifier = Modifier,
    transactions: List<TransactionEntity>,
    onOpenTransaction: (Long) -> Unit,
    onOpenTransactions: () -> Unit,
    isExpanded: Boolean,
    onCollapse: (Boolean) -> Unit,
) {
    // Keyed on the list size, so the derived value is rebuilt when the count changes. It is true
    // only for two or more transactions: with one it is false, with three it is true.
    val hasMoreTransactions by remember(transactions.size) {
        derivedStateOf { transactions.size > 1 }
    }
    // onClick reports the inverse of the current isExpanded. The card only changes when the caller
    // stores that value and passes it back.
    CollapsibleCard(
        modifier = modifier,
        visible = hasMoreTransactions,
        onClick = { onCollapse(!isExpanded) },
        expanded = isExpanded,
        header = {
            Text(
                text = stringResource(R.string.transactions_title),
                style = MaterialTheme.typography.titleMedium.copy(
                    color = AppTheme.colors.headerText,
                ),
            )
            Spacer(modifier = Modifier.weight(1f))
            AppTextButton(
                onClick = { onOpenTransactions() },
                text = "View all",
            )
        },
        stickyContent = {
            transactions.firstOrNull()?.let { transaction ->
                Column {
                    // Only the first transaction is shown here. An empty list makes firstOrNull
                    // return null, so the sticky area stays empty.
                    TransactionsListItem(
                        transaction = transaction,
                        onClick = { onOpenTransaction(transaction.getId()) },
                    )
                    // The spacer under the first row appears only while the card is expanded and
                    // other rows exist. This separates the row from the list that follows.
                    if (isExpanded && hasMoreTransactions) TransactionListBottomSpacer()
                }
            }
        },
        collapsibleContent = {
            Column {
                // drop(1) skips the transaction already shown in the sticky content. A list of one
                // transaction therefore produces no rows here.
                for (transaction in transactions.drop(1)) {
                    TransactionsListItem(
                        transaction = transaction,
                        onClick = { onOpenTransaction(transaction.getId()) },
                    )
                }
                // A trailing 40dp spacer ends the expanded list, but only when there is at least
                // one extra row.
                if (hasMoreTransactions) TransactionListBottomSpacer()
            }
        },
    )
}
