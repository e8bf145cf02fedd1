package quaralor

import androidx.compose.runtime.Composable
import theme.AppTheme

object AppTextDefaults {
    /** Text takes the theme's text colour unless a caller gives one. */
    @Composable
    fun color() = AppTheme.colors.text
}
