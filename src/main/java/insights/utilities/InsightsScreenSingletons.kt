/*
 * Holds the utilities insights screen's composable lambdas as properties of one object, so each
 * lambda is created once and the same instance is handed over on every use. The two label lambdas
 * supply button text. cardContent places cardButtonContent inside a compact text button under the
 * card message. The three preview lambdas render the content, the empty state and the whole screen
 * with fixed sample data and callbacks that do nothing.
 */
package insights.utilities

import analytics.Analytics
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.EmptyRoom
import java.time.LocalDate
import resources.R
import theme.AppTheme
import theme.TextStyles
import app.util.ext.toDate

// Composable lambdas shared by the utilities insights screen and its previews.
internal object InsightsScreenSingletons {
    /**
     * Label for the screen's main action button; it copies the theme's button label style and sets
     * its colour to the theme's button label colour.
     */
    val actionButtonContent: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.utilities_insights_action),
            style = AppTheme.typography.buttonLabel.copy(
                color = AppTheme.colors.buttonLabel,
            ),
        )
    }

    /**
     * Label for the card's text button, passed as that button's content in cardContent below.
     */
    val cardButtonContent: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.utilities_insights_card_action),
            style = TextStyles.cardAction,
        )
    }

    /**
     * Card body with the message above a button pinned to the end edge; the column's 14 dp
     * horizontal and 12 dp vertical padding insets both.
     */
    val cardContent: @Composable (ColumnScope.() -> Unit) = {
        Column(Modifier.padding(horizontal = 14.dp, vertical = 12.dp)) {
            Text(
                text = stringResource(R.string.utilities_insights_card_message),
                style = TextStyles.cardMessage,
            )
            // Transparent container colours, zero content padding and a 24 dp height make the
            // button show as a small coloured label 6 dp below the message; its colour comes from
            // a colour resource, and Color.Gray is used when disabled.
            TextButton(
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(top = 6.dp)
                    .height(24.dp),
                onClick = {},
                colors = ButtonColors(
                    containerColor = Color.Transparent,
                    contentColor = colorResource(R.color.utilities_insights_card_action),
                    disabledContainerColor = Color.Transparent,
                    disabledContentColor = Color.Gray,
                ),
                contentPadding = PaddingValues(0.dp),
                content = cardButtonContent,
            )
        }
    }

    /**
     * Sample content with one card, the feedback shown, the survey invitation hidden and
     * lastUpdate set to today's LocalDate converted by toDate.
     */
    val insightsPreview: @Composable () -> Unit = {
        UtilitiesInsightsContent(
            state = UtilitiesInsights(
                insights = listOf(
                    UtilitiesInsightsCardData(
                        titleId = R.string.utilities_insights_card_title, averageAmount = 3939.0,
                        guestAmount = 99876.0, differencePercentage = 0.9f,
                        categoryIconId = R.drawable.utilities_insights_card_icon,
                    ),
                ),
                lastUpdate = LocalDate.now().toDate(),
                showFeedback = true,
                showSurveyInvitation = false,
            ),
            onSurveyInvitationAnswer = {},
            navigateSurvey = {},
            navigateFeedback = {},
        )
    }

    /**
     * The white Box gives the empty-state message a plain background in the preview.
     */
    val emptyRoomPreview: @Composable () -> Unit = {
        Box(
            modifier = Modifier.background(Color.White),
        ) {
            EmptyRoom(text = R.string.utilities_insights_empty)
        }
    }

    /**
     * Previews the whole screen in its Loading state, with scrolling starting at offset 0 and an
     * Analytics built from an empty map.
     */
    val screenPreview: @Composable () -> Unit = {
        UtilitiesInsightsScreen(
            uiState = UtilitiesInsightsUiState.Loading,
            scrollState = ScrollState(0),
            onSurveyInvitationAnswer = {},
            navigateUp = {},
            navigateSurvey = {},
            navigateFeedback = {},
            analytics = Analytics(emptyMap()),
        )
    }
}
