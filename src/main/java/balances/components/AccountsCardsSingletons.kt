/*
 * Holds ready-made composable lambdas for the accounts card area: an account icon, two button
 * labels, a total-balance label, two accountsCard setups and an add-bank-account card. Each lambda
 * is a val inside an object, so it is built once, when the object is first used, and the same
 * instance is returned on every read. Both card setups use fixed "JPY" currency, bottom padding
 * and empty callbacks. They differ only in their account list.
 */
package balances.components

import app.account2.AccountEntity
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import resources.R
import theme.AppTheme

object AccountsCardsSingletons {

    /**
     * Padding comes before size, so the 26dp icon sits inside a 10dp margin, about 46dp square
     * overall. The null content description means accessibility services skip it.
     */
    val iconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_account_card),
            contentDescription = null,
            modifier = Modifier.padding(10.dp).size(26.dp),
            tint = AppTheme.colors.iconTint,
        )
    }

    /**
     * The RowScope receiver lets this lambda be passed straight into a button's content slot.
     */
    val buttonLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.accounts_card_button), style = AppTheme.typography.labelStyle)
    }

    /**
     * Unlike buttonLambda, this label is a literal in the code, not a string resource.
     */
    val textButtonLambda: @Composable RowScope.() -> Unit = {
        Text("新規を追加")
    }

    val totalBalanceLambda: @Composable () -> Unit = {
        Text(
            "合計残高",
            style = AppTheme.typography.labelStyle,
        )
    }

    /**
     * Shows the card with an empty account list.
     */
    val bankAccountsLambda: @Composable () -> Unit =  {
        accountsCard(
            Modifier.padding(bottom = 40.dp),
            "Bank Accounts",
            "JPY",
            accounts = emptyList(),
            false,
            { },
            { },
            { },
        )
    }

    /**
     * Shows the card with three AccountEntity instances built only from default constructor
     * values.
     */
    val bankAccountsListLambda: @Composable () -> Unit =  {
        accountsCard(
            Modifier.padding(bottom = 40.dp),
            "Bank Accounts",
            "JPY",
            accounts = listOf(AccountEntity(), AccountEntity(), AccountEntity()),
            false,
            { },
            { },
            { },
        )
    }

    val progressLambda: @Composable () -> Unit =  {
        addBankAccountCard(onClick = { })
    }
}
