package app.insights.gauge

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.resources3.ResourceIds
import app.resources3.ResourceIds2
import notice.NoticeBanner
import s0.b_2
import u0.g_2

/**
 * Colour, title and message all come from resources; a tap reaches only onBetaNoticeTapped.
 */
@Composable
fun BetaBanner(
  modifier: Modifier,
  onBetaNoticeTapped : () -> Unit
) = NoticeBanner(
  modifier,
  colorResource(ResourceIds.betaBannerColor),
  icon = rememberVectorPainter(g_2.a(b_2.a_2.a)),
  title = stringResource(ResourceIds2.betaBannerTitle),
  message = stringResource(ResourceIds2.betaBannerMessage),
  onClick = onBetaNoticeTapped
)
