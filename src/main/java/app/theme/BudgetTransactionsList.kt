/*
 * Draws the rows of a budget's transaction list, grouped by month. BudgetTransactionsListHeader
 * shows each month's label and its cash-in and cash-out totals. BudgetTransactionsListItem shows
 * one transaction with an icon, name and formatted amount. Both use the same DecimalFormat, so
 * headers and rows format amounts alike, and each ends with a divider.
 */
package app.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.budget.BudgetDetailsState
import app.budget.BudgetTransactionsByMonth
import app.account2.TransactionEntity
import app.config2.formatLocalDate
import app.icons.categoryIconPainter
import app.resources3.R
import theme.AppTheme
import java.text.DecimalFormat
import java.time.LocalDate

@Composable
internal fun BudgetTransactionsListHeader(section: BudgetTransactionsByMonth, currencyFormat: DecimalFormat) {

    Row(modifier = Modifier
        .fillMaxWidth()
        .background(AppTheme.colors.secondaryBackground)
        .padding(horizontal = 8.dp, vertical = 4.dp)) {
        // The label reads as "this month" only when section.month equals the first day of the
        // current month, so the month is expected to be stored as its first day. Any other month
        // is formatted as a date for the current context.
        val dateText = if (section.month == LocalDate.now().withDayOfMonth(1)) stringResource(R.string.this_month) else (section.month).formatLocalDate(LocalContext.current)
        Text(modifier = Modifier.weight(0.5f), text = dateText, color = AppTheme.colors.secondaryText)
        // Cash in is left out when it is exactly zero. The remaining weights, 0.5 and 0.25, then
        // share the row.
        if (section.cashIn != 0.0)
            Text(modifier = Modifier.weight(0.3f),
                text = currencyFormat.format(section.cashIn),
                textAlign = TextAlign.End,
                color = AppTheme.colors.secondaryText)
        // Cash out is negated before formatting, so a cashOut of 120.0 is shown as -120 in the
        // currencyFormat pattern.
        Text(modifier = Modifier.weight(0.25f),
            text = currencyFormat.format(-section.cashOut),
            textAlign = TextAlign.End,
            color = AppTheme.colors.secondaryText)

    }
    HorizontalDivider()
}

@Composable
internal fun BudgetTransactionsListItem(
    state: BudgetDetailsState,
    transaction: TransactionEntity,
    currencyFormat: DecimalFormat,
    onClick: () -> Unit = {}){

    // clickable comes before padding, so the horizontal padding is part of the tap area.
    Row(modifier = Modifier
        .fillMaxWidth()
        .height(55.dp)
        .clickable { onClick() }
        .background(AppTheme.colors.primaryBackground)
        .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically){
        // The icon comes from the budget's iconKey, not from the transaction, so every row in a
        // budget shows the same category icon.
        Icon(
            painter = categoryIconPainter(state.budget.iconKey),
            contentDescription = null,
            modifier = Modifier.padding(end = 8.dp),
            tint = AppTheme.colors.primary)
        // With weights 1 and 0.5, the name takes two thirds of the space left after the icon. Long
        // names wrap to two lines and then end in an ellipsis.
        Text(modifier = Modifier.weight(1f), text = transaction.getDisplayName(), overflow = TextOverflow.Ellipsis, maxLines = 2)
        Text(modifier = Modifier.weight(0.5f), text = currencyFormat.format(transaction.getAmount()), textAlign = TextAlign.End)

    }
    HorizontalDivider()
}
