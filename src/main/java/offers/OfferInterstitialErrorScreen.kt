/*
 * Shows an error message by passing the given string resource to emptyRoom.
 */
package offers

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.emptyRoom

@Composable
fun OfferInterstitialErrorScreen(@StringRes messageId: Int, modifier: Modifier = Modifier) {
  // The 16dp horizontal padding is chained after the caller's modifier, so it adds to whatever the
  // caller passed in.
  emptyRoom(modifier = modifier.padding(horizontal = 16.dp), messageId = messageId)
}
