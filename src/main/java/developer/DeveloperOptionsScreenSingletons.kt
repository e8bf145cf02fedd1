/*
 * Keeps three composable lambdas as shared singletons: two show labels from string resources, and
 * one draws developerOptions.
 */
package developer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources3.ResourceIds

internal object DeveloperOptionsScreenSingletons {

    @Suppress("ObjectLiteralToLambda")
    val `screenLambda$1`: @Composable () -> Unit = @Composable {
        Text(stringResource(ResourceIds.acctCat))
    }

    @Suppress("ObjectLiteralToLambda")
    val `screenLambda$2`: @Composable () -> Unit = @Composable {
        Text(stringResource(ResourceIds.acctBal))
    }

    @Suppress("ObjectLiteralToLambda")
    val `screenLambda$3`: @Composable () -> Unit = @Composable {
        // A fresh default state always shows BalanceMode.Classic, and the empty callbacks make
        // back presses and mode choices do nothing.
        developerOptions(
            state = DeveloperOptionsState(),
            onBack = {},
            onModeSelected = {},
        )
    }
}
