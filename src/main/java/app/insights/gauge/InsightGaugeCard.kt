/*
 * Renders a card that compares a monthly spending amount with a group average, showing a title, a
 * gauge with an icon inside it, a legend for the two amounts, a divider and a row describing their
 * difference. InsightGaugeCard passes its nullable values down to GaugeChartWithLegend. It also
 * computes the difference as groupAverage minus monthlySpending for GroupInsightInfoRow. A null
 * amount hides its legend entry. If either amount is null, the difference is null, so the arrow
 * icon is dropped and an "unavailable" string is shown instead. Amounts are formatted with the
 * "JPY" currency format.
 */
package app.insights.gauge

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ui.card.OutlinedCard as AppOutlinedCard
import app.util.ext.currencyFormat
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import app.theme2.toEmphasizedText
import jp.ralralia.ralralia.R
import theme.AppTheme

/**
 * gaugeRatio is handed to GaugeChart unchanged, so the card does not derive it from the two
 * amounts or check its range.
 */
@Composable
fun InsightGaugeCard(
    title: String,
    iconResId: Int,
    gaugeRatio: Float?,
    monthlySpending: Double?,
    groupAverage: Double?,
    modifier: Modifier = Modifier,
) {
    // The card takes the full width of its parent, and its height follows the content.
    AppOutlinedCard(
        modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Column {
            Text(
                text = title,
                style = AppTheme.typography.bodyStrong,
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 10.dp),
            )

            GaugeChartWithLegend(
                modifier = Modifier.padding(bottom = 16.dp),
                gaugeRatio = gaugeRatio,
                iconResId = iconResId,
                groupAverage = groupAverage,
                monthlySpending = monthlySpending,
            )

            HorizontalDivider(
                thickness = DividerDefaults.Thickness,
                color = AppTheme.colors.neutralSolidModerate,
            )

            // groupAverage と monthlySpending の差額
            GroupInsightInfoRow(
                modifier = Modifier.padding(vertical = 16.dp),
                difference = if (groupAverage != null && monthlySpending != null) groupAverage - monthlySpending else null,
            )
        }
    }
}

@Composable
private fun GaugeChartWithLegend(
    modifier: Modifier = Modifier,
    gaugeRatio: Float?,
    iconResId: Int,
    groupAverage: Double?,
    monthlySpending: Double?,
) {
    // The 16dp side padding here plus the gauge's 48dp side padding makes the gauge 128dp narrower
    // in total than the card.
    Column(
        modifier = modifier
            .padding(start = 16.dp, end = 16.dp)
    ) {
        // ゲージ内にアイコンを表示する
        GaugeChart(
            Modifier.padding(start = 48.dp, end = 48.dp, bottom = 16.dp),
            gaugeRatio,
        ) {
            // A null contentDescription keeps the icon out of accessibility announcements.
            Image(
                painter = painterResource(iconResId),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
            )
        }

        GaugeChartLegend(
            groupAverage = groupAverage,
            monthlySpending = monthlySpending,
        )
    }
}

@Composable
private fun GaugeChartLegend(groupAverage: Double?, monthlySpending: Double?) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each legend item is composed only when its amount is non-null. With weight(1f) on both,
        // two items split the row evenly, and a single item takes the full width.
        groupAverage?.let {
            Column(modifier = Modifier.weight(1f)) {
                GaugeLegendItem(
                    label = stringResource(
                        R.string.insight_gauge_legend_group_average,
                        "JPY".currencyFormat().format(groupAverage)
                    ),
                    color = trackColor,
                )
            }
        }

        monthlySpending?.let {
            Column(modifier = Modifier.weight(1f)) {
                GaugeLegendItem(
                    label = stringResource(
                        R.string.insight_gauge_legend_monthly_spending,
                        "JPY".currencyFormat().format(monthlySpending)
                    ),
                    color = colorResource(R.color.insight_gauge_monthly_spending),
                )
            }
        }
    }
}

/**
 * Example: with an average of 50,000 and spending of 42,000, the difference is 8,000, which gives
 * the up arrow and the positive string with 8,000. With spending of 55,000, the difference is
 * -5,000, which gives the down arrow and the negative string with 5,000.
 */
@Composable
private fun GroupInsightInfoRow(modifier: Modifier = Modifier, difference: Double?) {
    Row(
        modifier = modifier.padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 差額の符号に応じた矢印アイコン
        if (difference != null) {
            // Only a strictly negative difference picks the negative colour. Zero counts as
            // positive here, matching the >= 0.0 text branch, so equal amounts show the up arrow.
            val iconBackgroundColor = if (difference < 0.0) {
                colorResource(R.color.insight_difference_negative_background)
            } else {
                colorResource(R.color.insight_difference_positive_background)
            }
            // Height 36dp with aspectRatio(1f) makes a 36dp square whose background is drawn as a
            // circle. The 6dp padding leaves a 24dp area for the arrow.
            Box(
                modifier = Modifier
                    .wrapContentWidth()
                    .height(36.dp)
                    .aspectRatio(1f)
                    .background(iconBackgroundColor, CircleShape)
                    .padding(6.dp)
            ) {
                // The icon uses the same sign test as the background colour, so the arrow and the
                // colour always agree.
                Image(
                    painter = painterResource(
                        if (difference < 0.0) R.drawable.ic_arrow_down_circle else R.drawable.ic_arrow_up_circle
                    ),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }

        // テキスト
        val text = difference?.let {
            // The text is chosen independently of the icon block. When the difference is null, the
            // unavailable string is shown without any icon.
            if (difference >= 0.0) {
                stringResource(R.string.insight_difference_positive, "JPY".currencyFormat().format(difference))
            } else {
                // The amount is negated so the formatted number is positive, and the sign is
                // conveyed only by which string resource is chosen.
                stringResource(R.string.insight_difference_negative, "JPY".currencyFormat().format(-difference))
            }
        } ?: stringResource(R.string.insight_difference_unavailable)
        // The chosen string goes through toEmphasizedText with a bold SpanStyle, so any emphasis
        // in it is rendered from the resource text.
        Text(text = text.toEmphasizedText(SpanStyle(fontWeight = FontWeight.Bold)))
    }
}

@Composable
private fun GaugeLegendItem(
    modifier: Modifier = Modifier,
    label: String,
    color: Color,
) {
    Row(
        modifier = modifier.wrapContentWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 12dp filled circle in the legend colour serves as the swatch and is followed by an 8dp
        // gap before the label.
        Box(
            modifier = Modifier
                .size(12.dp)
                .background(color, CircleShape)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = label,
            style = AppTheme.typography.caption,
            color = AppTheme.colors.neutralSolidWeak,
        )
    }
}
