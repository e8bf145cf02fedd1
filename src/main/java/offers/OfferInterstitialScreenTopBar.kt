/*
 * Draws the offer interstitial's top app bar as a shadowed Material 3 TopAppBar. Its title and
 * back icon come from OfferInterstitialScreenTopBarSingletons, and the back button calls
 * onTopAppBarBack. The container colour comes from a colour resource while the other colours come
 * from AppTheme. The caller's scroll behaviour decides when the scrolled container colour is
 * shown.
 */
package offers

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.resources3.ResourceIds
import theme.AppTheme

/**
 * The opt-in is needed because TopAppBar and TopAppBarScrollBehavior are experimental Material 3
 * APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OfferInterstitialScreenTopBar(
    scrollBehavior: TopAppBarScrollBehavior,
    onTopAppBarBack: () -> Unit,
) {

  TopAppBar(
      title = OfferInterstitialScreenTopBarSingletons.titleText,
      modifier = Modifier.shadow(4.dp),
      navigationIcon = {
        IconButton(onClick = onTopAppBarBack) {
          OfferInterstitialScreenTopBarSingletons.backIcon()
        }
      },
      colors =
          TopAppBarColors(
              containerColor = colorResource(id = ResourceIds.resIdTopBarContainer),
              scrolledContainerColor = AppTheme.colors.topBarScrolledContainer,
              navigationIconContentColor = AppTheme.colors.topBarContent,
              titleContentColor = AppTheme.colors.topBarContent,
              actionIconContentColor = AppTheme.colors.topBarContent,
          ),
      scrollBehavior = scrollBehavior,
  )
}
