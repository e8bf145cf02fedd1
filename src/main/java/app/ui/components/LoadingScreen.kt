/*
 * Shows one progress indicator in the theme's primary colour, centred both ways in a column that
 * fills the full width and height after the caller's modifier.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import theme.AppTheme

/** A progress indicator centred in the whole space. */
@Composable
fun loadingScreen(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth().fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Centring comes from the column's arrangement and alignment, so the indicator gets no
        // modifier of its own.
        CircularProgressIndicator(color = AppTheme.colors.primary)
    }
}
