/*
 * Holds the top bar's title, back icon and preview as composable lambdas stored once in an object.
 * Because of this, TopAppBar receives the same lambda instances on every recomposition.
 */
package offers

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import app.resources3.ResourceIds2
import theme.AppTheme

@OptIn(ExperimentalMaterial3Api::class)
internal object OfferInterstitialScreenTopBarSingletons {
  val titleText: @Composable () -> Unit = {
    Text(
        text = stringResource(ResourceIds2.ID_OFFER_INTERSTITIAL_TITLE),
        style = AppTheme.typography.topBarTitle,
    )
  }

  val backIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
  }

  /**
   * Renders the top bar with a pinned scroll behaviour and a no-op back action, so no screen state
   * is needed.
   */
  val topBarPreview: @Composable () -> Unit = {
    OfferInterstitialScreenTopBar(
        scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(),
        onTopAppBarBack = {},
    )
  }
}
