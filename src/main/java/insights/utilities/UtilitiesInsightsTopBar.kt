/*
 * Draws the utilities insights app bar with a fixed title and a back arrow that calls
 * onTopAppBarBack; the caller's scroll behavior is passed straight through, and every color comes
 * from AppTheme.
 */
package insights.utilities

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.resources3.R
import theme.AppTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UtilitiesInsightsTopBar(
    modifier: Modifier = Modifier,
    scrollBehavior: TopAppBarScrollBehavior,
    onTopAppBarBack: () -> Unit,
) {
    TopAppBar(
        title = {
            Text(text = stringResource(R.string.utilities_insights_title))
        },
        navigationIcon = {
            IconButton(onClick = onTopAppBarBack) {
                // With a null content description, accessibility services have no label to read
                // for this back button.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null,
                )
            }
        },
        modifier = modifier,
        colors = TopAppBarColors(
            containerColor = AppTheme.colors.surface,
            scrolledContainerColor = AppTheme.colors.surface,
            navigationIconContentColor = AppTheme.colors.onSurface,
            titleContentColor = AppTheme.colors.onSurface,
            actionIconContentColor = AppTheme.colors.onSurface,
        ),
        scrollBehavior = scrollBehavior,
    )
}
