package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources3.DrawableResourceIds
import theme.AppTheme

/**
 * The empty-room picture with a message under it, centred in the whole space. Only the column takes
 * the caller's modifier; the text keeps its own top padding.
 */
@Composable
fun emptyRoom(modifier: Modifier = Modifier, messageId: Int) {
    Column(
        modifier = modifier.fillMaxWidth().fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painter = painterResource(DrawableResourceIds.emptyRoomImage), contentDescription = null)
        Text(
            text = stringResource(messageId),
            modifier = Modifier.padding(top = 20.dp),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body,
        )
    }
}
