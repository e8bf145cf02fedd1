/*
 * Wraps content in a Material 3 theme with the default light color scheme, and makes the given
 * AppColors readable through AppTheme.LocalAppColors by every composable inside it.
 */
package app.theme2

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.material3.lightColorScheme
import theme.AppColors
import theme.AppTheme

@Composable
fun AppComposeTheme(
    colors: AppColors = AppTheme.colors,
    content: @Composable() () -> Unit
) {
    CompositionLocalProvider(
        AppTheme.LocalAppColors provides colors
    ){
        MaterialTheme(
            colorScheme = lightColorScheme(),
            content = content
        )
    }
}
