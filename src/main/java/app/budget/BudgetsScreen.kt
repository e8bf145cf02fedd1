/*
 * Shows a list of budgets with their totals and an add button. BudgetsScreen reads BudgetsState
 * from the view model's state flow and passes it down. BudgetsScreenContent places the top bar,
 * the floating button and BudgetsListView in a Scaffold. The list pins a totals header at the top
 * and shows one BudgetRow per item; tapping a row reports that item's categoryId through
 * onBudgetSelected. The floating button's measured height flows back as bottom list padding.
 * Amounts are formatted with a "JPY" currency formatter unless a caller passes another.
 */
package app.budget

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import java.text.DecimalFormat
import kotlin.math.roundToInt
import theme.AppTheme
import app.theme.BudgetsTopBar
import app.resources3.R
import app.icons.categoryIconPainter
import app.util.ext.CurrencyFormats

/**
 * One tappable budget line showing an icon, the title, "spend / budget" and a percentage bar, with
 * a divider emitted after the row as a sibling. The weights 0.125, 0.4 and 0.6 add up to 1.125, so
 * the icon, title and amounts get about 11%, 36% and 53% of the row width.
 */
@Composable
private fun BudgetRow(
    budget: Double,
    spend: Double,
    title: String,
    iconKey: String?,
    percentage: Double,
    categoryId: Long,
    modifier: Modifier = Modifier,
    format: DecimalFormat = CurrencyFormats.formatterFor("JPY"),
    onBudgetSelected: (Long) -> Unit,
) {
    Row(
        modifier = modifier
            .clickable { onBudgetSelected(categoryId) }
            .padding(12.dp, 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = categoryIconPainter(iconKey),
            contentDescription = null,
            modifier = Modifier
                .aspectRatio(1F)
                .padding(end = 12.dp)
                .weight(0.125F),
            tint = AppTheme.colors.primary,
        )
        Text(
            text = title,
            modifier = Modifier
                .weight(0.4F),
        )
        Column(
            modifier = Modifier
                .weight(0.6F)
        ) {
            Text(
                text = "${format.format(spend)} / ${format.format(budget)}",
                modifier = Modifier
                    .fillMaxWidth(),
                textAlign = TextAlign.End,
            )
            Row {
                // The percentage is a fraction, so 0.756 becomes 75.6, rounds to 76 and shows as
                // "76%". The 44dp minimum width keeps the bars aligned from row to row when the
                // labels differ in length.
                Text(
                    text = "${(100 * percentage).roundToInt()}%",
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .sizeIn(minWidth = 44.dp),
                    textAlign = TextAlign.End,
                )

                // The raw fraction is passed as the progress value. Any value of 1.0 or more
                // switches the bar to the error colour, so a spend of 12000 against a budget of
                // 10000 (1.2) draws in red. The empty drawStopIndicator lambda draws nothing at
                // the end of the track.
                LinearProgressIndicator(
                    progress = { percentage.toFloat() },
                    modifier = Modifier
                        .padding(vertical = 4.dp)
                        .fillMaxWidth()
                        .height(16.dp),
                    color = if (percentage >= 1.0) AppTheme.colors.error else AppTheme.colors.primary,
                    trackColor = AppTheme.colors.surfaceVariant,
                    gapSize = (-15).dp,
                    drawStopIndicator = {},
                )
            }
        }
    }

    HorizontalDivider()
}

/**
 * Summary row for the whole list. The label column takes all the width left over by its weight of
 * 1, which pushes the totals column to its content width at the right edge.
 */
@Composable
private fun BudgetsHeaderRow(
    budget: Double,
    spend: Double,
    format: DecimalFormat = CurrencyFormats.formatterFor("JPY"),
) {
    Row(
        modifier = Modifier
            .background(AppTheme.colors.surfaceVariant)
            .padding(8.dp, 4.dp),
    ) {
        Column(
            modifier = Modifier
                .weight(1.0F)
        ) {
            Text(
                text = stringResource(R.string.budgets_header),
            )
        }
        Column {
            Text(
                text = "${format.format(spend)} / ${format.format(budget)}",
            )
        }
    }
}


/**
 * Opting in is required because stickyHeader is an experimental foundation API. The header pins
 * the overall totals while the rows scroll beneath it. fabPadding is applied as content padding,
 * so it sits inside the scrollable area and lets the last rows scroll up past the button.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BudgetsListView(
    modifier: Modifier = Modifier,
    fabPadding: PaddingValues,
    state: BudgetsState,
    onBudgetSelected: (Long) -> Unit,
) {
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = fabPadding,
    ) {
        stickyHeader {
            HorizontalDivider()
            BudgetsHeaderRow(
                budget = state.totalBudget,
                spend = state.totalSpend,
            )
        }
        // Items are created by index with no key, so the list identifies rows by their position
        // rather than by categoryId.
        items(state.items.size) { index ->
            val item = state.items[index]
            BudgetRow(
                budget = item.budget,
                spend = item.spend,
                title = item.title,
                iconKey = item.iconKey,
                percentage = item.percentage,
                categoryId = item.categoryId,
                onBudgetSelected = onBudgetSelected,
            )
        }
    }
}

/**
 * The view model comes from Hilt unless a caller passes one. collectAsStateWithLifecycle collects
 * the flow only while the lifecycle is at least STARTED. Reading .value here recomposes the
 * content each time a new state arrives.
 */
@Composable
internal fun BudgetsScreen(
    viewModel: BudgetDetailsViewModel = hiltViewModel<BudgetDetailsViewModel>(),
    onBudgetSelected: (Long) -> Unit,
    onAddNewBudget: () -> Unit,
    onTopAppBarBack: () -> Unit,
) {
    BudgetsScreenContent(
        state = viewModel.state.collectAsStateWithLifecycle().value,
        onAddNewBudget = onAddNewBudget,
        onTopAppBarBack = onTopAppBarBack,
        onBudgetSelected = onBudgetSelected,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BudgetsScreenContent(
    state: BudgetsState,
    onAddNewBudget: () -> Unit,
    onTopAppBarBack: () -> Unit,
    onBudgetSelected: (Long) -> Unit,
) {
    // The density is needed to turn the measured pixel height into dp when the list padding is
    // built below.
    val density = LocalDensity.current
    // Measured height of the floating action button, in pixels
    var maxFabSize by remember { mutableIntStateOf(0) }
    Scaffold(
        topBar = {
            BudgetsTopBar(
                scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(),
                onTopAppBarBack = onTopAppBarBack,
                title = stringResource(R.string.budgets_title),
            )
        },
        floatingActionButton = {
            FloatingActionButton(
                onClick = onAddNewBudget,
                modifier = Modifier
                    .onGloballyPositioned { maxFabSize = it.size.height },
                shape = CircleShape,
                containerColor = AppTheme.colors.secondary,
                contentColor = AppTheme.colors.background,
            ) {
                Text(
                    text = "+",
                    color = AppTheme.colors.onPrimary,
                    modifier = Modifier,
                )
            }
        },
        containerColor = AppTheme.colors.background
    ) { innerPadding ->
        BudgetsListView(
            modifier = Modifier
                .padding(innerPadding)
                .background(color = AppTheme.colors.background),
            // Keeps the last rows clear of the floating action button
            fabPadding = PaddingValues(
                bottom = (maxFabSize / density.density + 24).dp,
            ),
            state = state,
            onBudgetSelected = onBudgetSelected,
        )
    }
}
