/*
 * Renders a subscriptions summary from a SubscriptionViewModel.DataState: a section header with
 * the payments-as-of value, then an outlined card holding a total line followed by one row per
 * subscription transaction. SubscriptionsSection passes the data down, while
 * SubscriptionsListHeader and SubscriptionRow only read their parameters and keep no state. Each
 * row shows the date and account name, then an icon, a merchant name picked by the device language
 * and the amount formatted as yen.
 */
package donutchart

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.config2.formatDate
import app.util.ext.CurrencyFormats
import app.icons.iconPainter
import model.SubscriptionTransaction
import app.resources3.ColorIds
import app.resources3.ResourceIds
import theme.AppTheme as RalraliaTheme
import java.util.Locale
import jp.ralralia.subscriptions.SubscriptionViewModel
import ui.card.OutlinedCard

@Composable
fun SubscriptionsSection(
    dataState: SubscriptionViewModel.DataState,
) {
    Column {
        // The title is a resource id, and the as-of value is passed positionally as the second
        // argument.
        SectionHeader(
            title = ResourceIds.subscriptionsTitle,
            dataState.paymentsAsOf,
        )
        Spacer(Modifier.height(24.dp))

        OutlinedCard {
            SubscriptionsListHeader(
                total = dataState.total,
            )
            // Rows appear in list order, and an empty list leaves the card with only the total
            // line.
            dataState.subscriptionTransactions.forEach { subscription ->
                SubscriptionRow(
                    payment = subscription,
                )
            }
        }
    }
}

@Composable
fun SubscriptionsListHeader(
    total: String,
) {
    Row(
        modifier = Modifier
            .padding(12.dp),
    ) {
        // weight(1f) gives the label all the width the total doesn't need, which pushes the total
        // to the right edge.
        Text(
            text = stringResource(id = ResourceIds.totalLabel),
            modifier = Modifier.weight(1f),
            fontSize = 16.sp,
        )
        Text(
            text = total,
            fontSize = 16.sp,
        )
    }
}

@Composable
fun SubscriptionRow(
    payment: SubscriptionTransaction,
) {
    // Drawing the divider above each row also separates the first row from the total header, and
    // no divider follows the last row.
    Divider(
        thickness = DividerDefaults.Thickness,
        color = RalraliaTheme.colors.divider,
    )
    Column(
        modifier = Modifier
            .padding(12.dp),
    ) {
        Row {
            Text(
                text = payment.mostRecentTransactionDate.formatDate(),
                modifier = Modifier.weight(1f),
                color = colorResource(ColorIds.secondaryText),
                style = RalraliaTheme.typography.caption,
            )
            Text(
                text = payment.accountName,
                color = colorResource(ColorIds.secondaryText),
                style = RalraliaTheme.typography.caption,
            )
        }
        Spacer(modifier = Modifier.height(4.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = iconPainter(payment.iconKey),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = colorResource(ColorIds.iconTint),
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = if (Locale.getDefault().language == Locale.JAPANESE.language) {
                    payment.merchantJa
                } else {
                    payment.merchantEn
                },
                modifier = Modifier.weight(1f),
                fontSize = 14.sp,
            )
            Text(
                text = CurrencyFormats.forCurrency("JPY").format(payment.amount),
                fontSize = 14.sp,
            )
        }
    }
}
