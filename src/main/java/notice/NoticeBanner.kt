/*
 * Lays out a single Row whose modifier chain sizes and paints the banner and makes all of it
 * clickable before padding its contents. The caller's modifier is applied first, so any size or
 * spacing it sets comes before these steps.
 */
package notice

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import theme.AppTheme

/** A tappable banner in [color]: the icon, then the title over the message, in white. */
@Composable
fun NoticeBanner(
    modifier: Modifier,
    color: Color,
    icon: Painter,
    title: String,
    message: String,
    onClick: () -> Unit,
) {
    // Order matters here. Background and clickable come before padding, so the colored shape and
    // the touch target also cover the 12 dp inset, while only the content is pushed inward.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(color, RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null content description leaves the icon out of accessibility, so the two texts carry
        // the meaning.
        Icon(painter = icon, contentDescription = null, tint = Color.White)
        Column {
            Text(text = title, color = Color.White, style = AppTheme.typography.bodyStrong)
            Text(text = message, color = Color.White, style = AppTheme.typography.caption)
        }
    }
}
