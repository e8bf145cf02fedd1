/*
 * Shows a notice banner that uses the beta banner colour, an outlined info icon and the beta title
 * and message strings. Tapping the banner calls onBetaNoticeTapped, so the caller decides what the
 * tap does.
 */
package app.insights.gauge

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.resources3.ResourceIds
import app.resources3.ResourceIds2
import notice.NoticeBanner
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info

@Composable
fun BetaBanner(
  modifier: Modifier,
  onBetaNoticeTapped : () -> Unit
) = NoticeBanner(
  modifier,
  colorResource(ResourceIds.betaBannerColor),
  icon = rememberVectorPainter(Icons.Outlined.Info),
  title = stringResource(ResourceIds2.betaBannerTitle),
  message = stringResource(ResourceIds2.betaBannerMessage),
  onClick = onBetaNoticeTapped
)
