/*
 * Holds the utilities insights top bar's title, back-arrow icon and preview as lambdas in one
 * object, so each is built once and reused. The preview renders UtilitiesInsightsTopBar with a
 * pinned scroll behaviour and an up action that does nothing.
 */
package insights.utilities

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.R
import theme.AppTheme

// Composable lambdas shared by the utilities insights top bar and its preview.
internal object TopBarSingletons {
    val titleContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.utilities_insights_title),
            style = AppTheme.typography.topBarTitle,
        )
    }

    /**
     * The content description is null, so the arrow is treated as decorative and gets no spoken
     * label of its own.
     */
    val navigationIconContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = null,
        )
    }

    /**
     * The opt-in is required because TopAppBarDefaults.pinnedScrollBehavior is an experimental
     * Material 3 API.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    val topBarPreview: @Composable () -> Unit = {
        UtilitiesInsightsTopBar(
            scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(),
            navigateUp = {},
        )
    }
}
