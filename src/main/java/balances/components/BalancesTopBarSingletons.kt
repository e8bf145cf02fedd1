/*
 * Holds the lambdas for the balances top bar: a title, an 18dp action icon, a button that wraps
 * that icon, and the full top bar. topAppBarLambda reuses navigationIconLambda as its button
 * content, so changing the icon changes what the button shows.
 */
package balances.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import resources.R
import theme.AppTheme

object BalancesTopBarSingletons {

    val titleLambda: @Composable () -> Unit =  {
        Text("Balances", style = AppTheme.typography.titleStyle)
    }

    val navigationIconLambda: @Composable () -> Unit =  {
        Icon(painterResource(R.drawable.ic_top_bar_action), contentDescription = null, modifier = Modifier.size(18.dp))
    }

    /**
     * The 42dp end padding moves the button in from the row's end. Its click handler does nothing.
     */
    val topAppBarLambda: @Composable RowScope.() -> Unit =  {
        IconButton(
            onClick = {  },
            modifier = Modifier.padding(end = 42.dp),
            content = navigationIconLambda,
        )
    }

    /**
     * The opt-in is required because pinnedScrollBehavior belongs to the experimental Material3
     * API. It is called inside the lambda because it is composable and has to run during
     * composition.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    val footerLambda: @Composable () -> Unit = { BalancesTopBar(TopAppBarDefaults.pinnedScrollBehavior()) }
}
