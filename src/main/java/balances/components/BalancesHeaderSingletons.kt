/*
 * Holds the balances header icon and a header showing a fixed 4327315.00 JPY balance, as lambdas
 * built once with the object.
 */
package balances.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import resources.R

object BalancesHeaderSingletons {

    val iconLambda: @Composable () -> Unit =  {
        Icon(painter = painterResource(R.drawable.ic_balances_header), contentDescription = null)
    }

    val balanceLambda: @Composable () -> Unit =  {
        BalancesHeader(balance = 4327315.00, baseCurrency = "JPY")
    }
}
