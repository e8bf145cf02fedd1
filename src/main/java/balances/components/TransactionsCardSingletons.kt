/*
 * Provides two composable lambdas for a transactions card. The first renders a button label from a
 * string resource, using the theme's button style recolored to the primary color. The second
 * builds four sample transactions and passes them to transactionsCard inside a box padded by 24dp.
 * The samples cover zero, positive and negative amounts in JPY and a fractional positive amount in
 * USD. Each sample has its own account and the current date, and every callback passed to the card
 * does nothing.
 */
package balances.components

import app.account2.AccountEntity
import app.account2.TransactionEntity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import button.ButtonScope
import resources.R
import theme.AppTheme
import java.util.Date

internal object TransactionsCardSingletons {
    val lambda1: @Composable ButtonScope.() -> Unit = {
        Text(
            text = stringResource(R.string.transactions_card_button),
            style = AppTheme.typography.button.copy(color = AppTheme.colors.primary)
        )
    }

    // Card padded by 24dp, filled with sample transactions in JPY and USD
    val lambda2: @Composable () -> Unit = {
        Box(modifier = Modifier.padding(24.dp)) {
            // Nothing here is wrapped in remember, so all four entities and their accounts are
            // rebuilt whenever this block recomposes.
            val transactionEntity = TransactionEntity()
            transactionEntity.setDescriptionGuest("Zero transactions")
            transactionEntity.setAmount(0.0)
            // Date() captures the moment of composition, so every sample shows the current time.
            transactionEntity.setDate(Date())
            // Each transaction gets its own AccountEntity, so one sample's currency can change
            // without affecting the others.
            val accountEntity = AccountEntity()
            accountEntity.setCurrency("JPY")
            transactionEntity.setAccount(accountEntity)
            val transactionEntity2 = TransactionEntity()
            transactionEntity2.setDescriptionGuest("Positive transactions")
            transactionEntity2.setAmount(1234.0)
            transactionEntity2.setDate(Date())
            val accountEntity2 = AccountEntity()
            accountEntity2.setCurrency("JPY")
            transactionEntity2.setAccount(accountEntity2)
            val transactionEntity3 = TransactionEntity()
            transactionEntity3.setDescriptionGuest("Negative transactions")
            transactionEntity3.setAmount(-1234.0)
            transactionEntity3.setDate(Date())
            val accountEntity3 = AccountEntity()
            accountEntity3.setCurrency("JPY")
            transactionEntity3.setAccount(accountEntity3)
            val transactionEntity4 = TransactionEntity()
            transactionEntity4.setDescriptionGuest("Positive USD transactions")
            // The USD sample uses a fractional amount, while the JPY samples use whole numbers.
            transactionEntity4.setAmount(1234.35)
            transactionEntity4.setDate(Date())
            val accountEntity4 = AccountEntity()
            accountEntity4.setCurrency("USD")
            transactionEntity4.setAccount(accountEntity4)
            // isExpanded is fixed at false and onExpandedChange ignores its argument, so the card
            // stays collapsed here.
            transactionsCard(
                transactions = listOf(
                    transactionEntity,
                    transactionEntity2,
                    transactionEntity3,
                    transactionEntity4
                ),
                onTransactionClick = { },
                onSeeAllClick = { },
                isExpanded = false,
                onExpandedChange = { }
            )
        }
    }
}
