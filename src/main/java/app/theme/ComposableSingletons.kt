/*
 * Holds the composable lambdas used by the budgets top bar as fields of one object, so the same
 * instance is passed on each recomposition rather than a new lambda.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.theme

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.resources.R

object ComposableSingletons {

    /**
     * With a null content description, accessibility services treat the arrow as decorative.
     */
    val navIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = null
        )
    }

    val textButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.edit),
            style = LocalTextStyle.current.copy(
                fontWeight = FontWeight.Medium
            )
        )
    }

    /**
     * A non-null onMenuClick makes the edit button appear, and the pinned scroll behaviour keeps
     * the bar in place.
     */
    val topBarPreviewLambda: @Composable () -> Unit = {
        BudgetsTopBar(
            scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(),
            onTopAppBarBack = {},
            title = "Budgets",
            onMenuClick = {},
        )
    }
}
