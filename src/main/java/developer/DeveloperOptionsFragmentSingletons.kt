/*
 * Keeps two composable lambdas as shared singletons: the second runs the first, which draws the
 * developer options screen, inside AppComposeTheme.
 */
package developer

import androidx.compose.runtime.Composable
import app.theme2.AppComposeTheme

internal object DeveloperOptionsFragmentSingletons {

    @Suppress("ObjectLiteralToLambda")
    val `fragmentLambda$1`: @Composable () -> Unit = @Composable {
        DeveloperOptionsScreen()
    }

    @Suppress("ObjectLiteralToLambda")
    val `fragmentLambda$2`: @Composable () -> Unit = @Composable {
        AppComposeTheme {
            `fragmentLambda$1`()
        }
    }
}
