package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppTheme

@Composable
fun BlockingProgressIndicator() {
    // Full-size clickable overlay so touches don't reach what is below
    Box(
        modifier = Modifier
            .clickable(enabled = false) {}
            .fillMaxSize()
            // The background is chained onto the full-size clickable modifier, so both cover the
            // same area.
            .background(AppTheme.colors.overlayColor.copy(alpha = 0.3f)),
    ) {
        // The indicator's modifier starts from Modifier, not the overlay modifier, so it carries
        // none of the overlay's click handling or background.
        CircularProgressIndicator(
            modifier = Modifier.size(64.dp).align(Alignment.Center),
            color = AppTheme.colors.progressColor,
            trackColor = AppTheme.colors.progressTrackColor,
        )
    }
}
