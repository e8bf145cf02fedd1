/*
 * Builds the Insights tab as a scrolling column of feature cards under a top app bar, with a
 * free-tier banner shown first when the state's isGuestGrow flag is false. Each card is drawn by
 * InsightsTabFeatureCard, which takes click callbacks from the caller and an optional trailing
 * slot. The utilities card fills that slot with an InsightsTabFeatureCardFooter whose text comes
 * from the state's utilitiesInsight pair. No state is shared between cards beyond the
 * InsightsTabState passed in and the remembered scroll position.
 */
package insights

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import app.theme2.toEmphasizedText
import app.ui.button.AppButton as PrimaryButton
import app.util.ext.currencyFormat
import components.gradientBorder
import ui.card.OutlinedCard as AppOutlinedCard
import resources.R
import theme.AppTheme
import theme.AppTypography

/**
 * Stateless apart from scroll position: everything shown comes from state, and all three
 * navigation actions go back to the caller through the callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun InsightsTabScreen(
    state: InsightsTabState,
    onUtilitiesInsightsClicked: () -> Unit,
    onSubscriptionsOverviewClicked: () -> Unit,
    onGraphsClicked: () -> Unit,
) {
    // Remembered so the scroll offset survives recomposition when state changes.
    val scrollState = rememberScrollState()

    // The modifier order below matters: background comes before padding, so the color also fills
    // the area under the Scaffold insets. Scaffold's paddingValues are applied inside
    // verticalScroll, so content starts below the top bar but still scrolls as one block.
    Scaffold(
        topBar = {
            TopAppBar(title = { Text(text = stringResource(R.string.insights_title)) })
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .background(AppTheme.colors.background)
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(paddingValues)
                .padding(horizontal = 16.dp),
        ) {
            // The banner and the highlight badges on the utilities and subscriptions cards follow
            // the same flag, so they appear or disappear together.
            if (!state.isGuestGrow) {
                InsightsTabFreeBanner(
                    modifier = Modifier.padding(top = 16.dp),
                )
            }

            InsightsTabFeatureCard(
                title = stringResource(R.string.insights_graphs_title),
                subtitle = stringResource(R.string.insights_graphs_description),
                modifier = Modifier.padding(top = 16.dp),
                labelWithIcon = {
                    Image(
                        painter = painterResource(R.drawable.insights_graphs),
                        contentDescription = null,
                    )
                },
                buttonClicked = onGraphsClicked,
                highlighted = false,
                showBorder = false,
            )

            // Only this card passes a trailing footer. When utilitiesInsight is null, trailing
            // stays null and the card ends with a plain spacer instead.
            InsightsTabFeatureCard(
                title = stringResource(R.string.insights_utilities_title),
                subtitle = stringResource(R.string.insights_utilities_description),
                trailing = state.utilitiesInsight?.let { insight ->
                    @Composable {
                        // insight.first is a string resource id for the item label, lowercased so
                        // it reads inside a sentence. insight.second is a signed amount that picks
                        // one of three message variants.
                        val label = stringResource(insight.first).lowercase()
                        // Example: 1200.0 selects the "up" string with 1200 formatted, and -1200.0
                        // selects "down". A NaN fails both comparisons and falls into the else
                        // branch.
                        val text = if (insight.second > 0.0) {
                            stringResource(
                                R.string.insights_utilities_difference_up,
                                label,
                                "JPY".currencyFormat().format(insight.second),
                            )
                        } else if (insight.second == 0.0) {
                            stringResource(R.string.insights_utilities_difference_none, label)
                        } else {
                            // The amount is negated so the "down" message gets a positive figure.
                            // For example, -350.0 is passed to format as 350.0.
                            stringResource(
                                R.string.insights_utilities_difference_down,
                                label,
                                "JPY".currencyFormat().format(-insight.second),
                            )
                        }
                        // The composed sentence is turned into an AnnotatedString through
                        // toEmphasizedText, with a bold SpanStyle, before it goes into the footer
                        // card.
                        InsightsTabFeatureCardFooter(text.toEmphasizedText(SpanStyle(fontWeight = FontWeight.Bold)))
                    }
                },
                modifier = Modifier.padding(top = 16.dp),
                labelWithIcon = {
                    Image(
                        painter = painterResource(R.drawable.insights_utilities),
                        contentDescription = null,
                    )
                },
                buttonClicked = onUtilitiesInsightsClicked,
                highlighted = !state.isGuestGrow,
                showBorder = false,
            )

            InsightsTabFeatureCard(
                title = stringResource(R.string.insights_subscriptions_title),
                subtitle = stringResource(R.string.insights_subscriptions_description),
                modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
                labelWithIcon = {
                    Image(
                        painter = painterResource(R.drawable.insights_subscriptions),
                        contentDescription = null,
                    )
                },
                buttonClicked = onSubscriptionsOverviewClicked,
                highlighted = !state.isGuestGrow,
                showBorder = false,
            )
        }
    }
}

/**
 * A card with an icon column on the left and a title, subtitle and action on the right. It can
 * also show a corner badge image, a rotated ribbon with badgeText and an optional trailing footer.
 * When enabled is true, the card drops its click handler, full width and gradient border, and
 * shows a progress spinner in place of the button.
 */
@Composable
fun InsightsTabFeatureCard(
    modifier: Modifier = Modifier,
    labelWithIcon: @Composable () -> Unit = {},
    trailing: (@Composable () -> Unit)? = null,
    title: String,
    subtitle: String,
    buttonText: String = "Check",
    buttonClicked: () -> Unit,
    highlighted: Boolean,
    showBorder: Boolean,
    badgeText: String? = null,
    enabled: Boolean = false,
) {
    // Sweep gradient for the border. It starts and ends on White, and the stops are mirrored so
    // the color is continuous where the sweep wraps around.
    val gradientBrush =
        Brush.sweepGradient(
            listOf(
                Color.White,
                colorResource(R.color.border_gradient_edge),
                colorResource(R.color.accent),
                colorResource(R.color.border_gradient_center),
                colorResource(R.color.border_gradient_center),
                colorResource(R.color.accent),
                colorResource(R.color.border_gradient_edge),
                Color.White,
            ),
        )
    // Read here, in composable scope, because the drawWithCache lambda below cannot call
    // colorResource itself.
    val badgeColor = colorResource(R.color.badge_background)

    // The first argument is the modifier and the second is an optional border stroke. With
    // showBorder, the card gets both the solid 1dp accent stroke and the 2dp gradientBorder (the
    // latter only in the non-enabled branch).
    AppOutlinedCard(
        if (enabled) {
            // The caller's modifier is used unchanged, so the card is not clickable and not forced
            // to full width.
            modifier
        } else {
            // Tapping anywhere on the card runs the same buttonClicked as the button itself.
            modifier
                .clickable { buttonClicked() }
                .fillMaxWidth()
                .gradientBorder(showBorder, 2.dp, AppTheme.shapes.medium, { gradientBrush })
        },
        if (showBorder) BorderStroke(1.dp, colorResource(R.color.accent)) else null,
    ) {
        Box {
            // The badge image is pinned to the top-right corner and shifted 8dp inward on both
            // axes.
            if (highlighted) {
                Image(
                    painter = painterResource(R.drawable.ic_feature_badge),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .offset((-8).dp, 8.dp),
                )
            }
            // The ribbon is a 100x50dp box rotated -45 degrees and nudged up and left, so it
            // crosses the top-left corner.
            if (badgeText != null) {
                Box(
                    modifier = Modifier
                        .width(100.dp)
                        .height(50.dp)
                        .rotate(-45f)
                        .align(Alignment.TopStart)
                        .offset(-18.dp, -35.dp)
                        // Triangle ribbon drawn behind the badge text
                        .drawWithCache {
                            // The path traces a triangle with its apex at the top center and its
                            // base along the bottom edge. For a 100x50 box, the corners are
                            // (50,0), (100,50) and (0,50).
                            val path = Path()
                            path.moveTo(size.width / 2, 0f)
                            path.lineTo(size.width, size.height)
                            path.lineTo(0f, size.height)
                            path.lineTo(size.width / 2, 0f)
                            // The triangle is drawn behind the Text content, so the label sits on
                            // top of it.
                            onDrawBehind { drawPath(path, badgeColor) }
                        },
                ) {
                    // Starts at 10sp. It is remembered, so once lowered it stays lowered for this
                    // composition, even if badgeText later gets shorter.
                    var badgeFontSize by remember { mutableStateOf(10.sp) }
                    // Line height follows the font size, so the two possible lines stay tight at
                    // either size.
                    Text(
                        text = badgeText,
                        color = colorResource(R.color.badge_text),
                        fontSize = badgeFontSize,
                        fontStyle = AppTypography.caption.fontStyle,
                        textAlign = TextAlign.Center,
                        lineHeight = badgeFontSize,
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth(0.6f)
                            .offset(0.dp, (-2).dp),
                        maxLines = 2,
                        // Shrinks the text once it no longer fits the ribbon
                        onTextLayout = {
                            if (it.hasVisualOverflow) {
                                // There is only one step down. If the text still overflows at 8sp,
                                // nothing shrinks it further.
                                badgeFontSize = 8.sp
                            }
                        },
                    )
                }
            }
            // Everything is padded by 27dp at the top and sides. The bottom gap comes either from
            // the spacer or from the footer's own padding.
            Column {
                Row(
                    modifier = Modifier
                        .padding(top = 27.dp, start = 27.dp, end = 27.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Fixed 140dp width, including the 16dp end padding, so the text column lines
                    // up across cards whatever icon is passed.
                    Column(
                        modifier = Modifier
                            .width(140.dp)
                            .padding(end = 16.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        labelWithIcon()
                    }
                    // Takes the rest of the row's width after the icon column.
                    Column(modifier = Modifier.fillMaxWidth()) {
                        Text(
                            text = title,
                            style = AppTypography.title,
                        )
                        Text(
                            text = subtitle,
                            style = AppTypography.body.copy(color = colorResource(R.color.text_secondary)),
                            modifier = Modifier.padding(bottom = 16.dp, top = 4.dp),
                        )
                        // The spinner replaces the button only when enabled is true. The enabled
                        // flag is not passed to the button.
                        if (!enabled) {
                            // The disabled colors match the enabled ones, so the button looks the
                            // same in either state.
                            PrimaryButton(
                                colors = ButtonColors(
                                    containerColor = colorResource(R.color.accent),
                                    disabledContainerColor = colorResource(R.color.accent),
                                    contentColor = Color.White,
                                    disabledContentColor = Color.White,
                                ),
                                border = BorderStroke(1.dp, colorResource(R.color.button_border)),
                                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 4.dp),
                                onClick = buttonClicked,
                                modifier = Modifier.align(Alignment.End),
                                text = buttonText,
                            )
                        } else {
                            CircularProgressIndicator(
                                modifier = Modifier.align(Alignment.End),
                                color = colorResource(R.color.accent),
                                trackColor = Color.Transparent,
                            )
                        }
                    }
                }
                // The two AnimatedVisibility blocks are mutually exclusive. A null trailing gives
                // a 27dp bottom spacer, and a non-null one shows the footer content.
                AnimatedVisibility(visible = trailing == null) {
                    Spacer(Modifier.height(27.dp))
                }
                AnimatedVisibility(visible = trailing != null) {
                    // Safe call is still needed: trailing is a nullable parameter, and the
                    // visibility check above does not smart-cast it inside this lambda.
                    trailing?.invoke()
                }
            }
        }
    }
}

/**
 * Full-width tinted card that shows the already styled AnnotatedString. Its 16dp outer padding
 * separates it from the card body above and from the edges.
 */
@Composable
fun InsightsTabFeatureCardFooter(
    text: AnnotatedString,
) {
    // Enabled and disabled colors are set to the same values, so appearance does not change with
    // card state.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        colors = CardColors(
            contentColor = colorResource(R.color.card_content),
            disabledContentColor = colorResource(R.color.card_content),
            containerColor = colorResource(R.color.card_container),
            disabledContainerColor = colorResource(R.color.card_container),
        ),
    ) {
        Row(
            modifier = Modifier.padding(vertical = 12.dp, horizontal = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = text)
        }
    }
}

/**
 * Plain card with the free-tier text. The caller's modifier comes first, so its padding applies
 * before the fill and wrap sizing.
 */
@Composable
fun InsightsTabFreeBanner(modifier: Modifier = Modifier) {
    // The same color set as the footer card, so the banner and footers share one look.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        colors = CardColors(
            contentColor = colorResource(R.color.card_content),
            disabledContentColor = colorResource(R.color.card_content),
            containerColor = colorResource(R.color.card_container),
            disabledContainerColor = colorResource(R.color.card_container),
        ),
    ) {
        Text(
            text = stringResource(R.string.insights_free_banner),
            modifier = Modifier.padding(16.dp),
        )
    }
}
