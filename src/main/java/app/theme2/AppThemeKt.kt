package app.theme2

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import qc.AppColors
import qc.AppTheme
import x0.j

@Composable
fun AppComposeTheme(
    colors: AppColors = AppTheme.colors,
    content: @Composable() () -> Unit
) {
    // Content reads colors through AppTheme.LocalAppColors, nested outside the MaterialTheme color
    // scheme.
    CompositionLocalProvider(
        AppTheme.LocalAppColors provides colors
    ){
        MaterialTheme(
            colorScheme = j(),
            content = content
        )
    }
}
