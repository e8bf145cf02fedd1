/*
 * Shows the details of one budget and lets the user edit its amount, save it, or delete it. A
 * stateful wrapper collects four view-model flows and passes them to a stateless screen, turning
 * each user action into a view-model call. That screen shows the alert that matches the current
 * dialog state and then draws the content underneath in every case. The content shows the period,
 * the category, the amount field, either a notification or the spending averages, and a list of
 * transactions grouped under sticky headers. UpdateComplete and Unchanged close the screen through
 * effects, and while saving is true a blocking indicator covers everything.
 */
package app.budget

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.account2.TransactionEntity
import app.theme.BudgetTextField
import app.theme.BudgetTransactionsListItem
import app.theme.BudgetsTopBar
import app.theme.BudgetTransactionsListHeader
import app.config2.formatLocalDate
import app.util.ext.CurrencyFormats.getCurrencyFormat
import app.resources.R
import theme.AppTheme
import theme.AppTypography
import app.icons.categoryIconPainter
import app.theme2.currencyVisualTransformation
import app.theme2.toEmphasizedText
import app.ui.button.AppTextButton
import app.ui.components.BlockingProgressIndicator
import nc.RalraliaOldStyleAlertDialog
import jp.ralralia.core.BudgetNavigationMode
import java.text.DecimalFormat

/**
 * Stateless form of the screen, so every value arrives as a parameter and every action goes out as
 * a callback. The top bar's menu action is wired to save only when state.allowEditing is true;
 * otherwise it gets null.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BudgetDetailsScreen(
    state: BudgetDetailsState,
    screenTitle: String,
    amount: Int,
    dialogState: BudgetDialogState,
    saving: Boolean,
    onAddCompletion: () -> Unit,
    onDismissDialog: () -> Unit,
    onAmountChanged: (Int) -> Unit,
    onDeletePressed: () -> Unit,
    onDeleteConfirmed: () -> Unit,
    onSavePressed: () -> Unit,
    onBackPressed: () -> Unit,
    onDismissScreen: () -> Unit,
    onTransactionSelected: (TransactionEntity) -> Unit,
) {
    // The Box stacks its children in order, so the progress indicator declared after the Scaffold
    // draws on top of it, bars included.
    Box(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            topBar = {
                BudgetsTopBar(
                    scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(),
                    onTopAppBarBack = onBackPressed,
                    title = screenTitle,
                    onMenuClick = if (state.allowEditing) onSavePressed else null,
                )
            },
            bottomBar = {
                if (state.showDeleteButton) {
                    // Only the bottom inset of the navigation bar is taken as padding, so the
                    // delete button sits above the system navigation area while the row's
                    // background still reaches the screen edge.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(AppTheme.colors.surface)
                            .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        AppTextButton(
                            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                            onClick = onDeletePressed,
                        ) {
                            Text(text = stringResource(R.string.budget_delete))
                        }
                    }
                }
            },
            containerColor = AppTheme.colors.background,
        ) { paddingValues ->
            when (dialogState) {
                // Reaching this state reports completion first and then closes the screen. Both
                // calls run once in an effect when this branch enters composition.
                BudgetDialogState.UpdateComplete -> {
                    LaunchedEffect(dialogState) {
                        onAddCompletion()
                        onDismissScreen()
                    }
                }

                // Confirming and dismissing both call onDismissDialog, so this alert can only
                // acknowledge the error and go back to the form.
                BudgetDialogState.BudgetAmountError -> {
                    RalraliaOldStyleAlertDialog(
                        title = stringResource(R.string.error_title),
                        message = stringResource(R.string.budget_amount_error_message),
                        confirmButtonText = stringResource(R.string.ok),
                        onDismissRequest = onDismissDialog,
                        onConfirmButtonTapped = onDismissDialog,
                    )
                }

                BudgetDialogState.NetworkError -> {
                    RalraliaOldStyleAlertDialog(
                        title = stringResource(R.string.error_title),
                        message = stringResource(R.string.network_error_message),
                        confirmButtonText = stringResource(R.string.ok),
                        onDismissRequest = onDismissDialog,
                        onConfirmButtonTapped = onDismissDialog,
                    )
                }

                // Confirming does not delete directly: in the wrapper, onDeleteConfirmed calls
                // viewModel.checkConnection. Cancel and an outside dismiss both reset the dialog
                // state.
                BudgetDialogState.DeleteConfirmation -> {
                    RalraliaOldStyleAlertDialog(
                        title = stringResource(R.string.budget_delete_title),
                        message = stringResource(R.string.budget_delete_message),
                        confirmButtonText = stringResource(R.string.delete),
                        dismissButtonText = stringResource(R.string.cancel),
                        onDismissRequest = onDismissDialog,
                        onConfirmButtonTapped = onDeleteConfirmed,
                        onDismissButtonTapped = onDismissDialog,
                    )
                }

                // This alert has a title but no message. Discard calls onDismissScreen straight
                // away, without a save, while keep editing only clears the dialog state.
                BudgetDialogState.UnsavedChanges -> {
                    RalraliaOldStyleAlertDialog(
                        title = stringResource(R.string.budget_unsaved_changes_title),
                        confirmButtonText = stringResource(R.string.budget_unsaved_changes_discard),
                        dismissButtonText = stringResource(R.string.budget_unsaved_changes_keep_editing),
                        onDismissRequest = onDismissDialog,
                        onConfirmButtonTapped = onDismissScreen,
                        onDismissButtonTapped = onDismissDialog,
                    )
                }

                // Unlike UpdateComplete, this state closes the screen without calling
                // onAddCompletion.
                BudgetDialogState.Unchanged -> {
                    LaunchedEffect(dialogState) {
                        onDismissScreen()
                    }
                }

                // None, and any other state, shows no dialog. The content below is composed in
                // every branch, so each alert appears over the live form.
                BudgetDialogState.None -> {}
                else -> {}
            }
            // Receives the Scaffold's padding so the content avoids the top and bottom bars;
            // BudgetDetails decides where each side of that padding is applied.
            BudgetDetails(
                state = state,
                amount = amount,
                onAmountChanged = onAmountChanged,
                onTransactionSelected = onTransactionSelected,
                modifier = Modifier
                    .background(AppTheme.colors.background)
                    .fillMaxSize(),
                paddingValues = paddingValues,
            )
        }
        // Placed outside the Scaffold so it can cover the whole screen while a save is running.
        if (saving) {
            BlockingProgressIndicator()
        }
    }
}

/**
 * Lays out the budget content. The same DecimalFormat, JPY by default, is used for the averages,
 * the list headers and every list item, so all amounts on screen are formatted the same way.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BudgetDetails(
    state: BudgetDetailsState,
    amount: Int,
    onAmountChanged: (Int) -> Unit,
    onTransactionSelected: (TransactionEntity) -> Unit,
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues,
    format: DecimalFormat = getCurrencyFormat("JPY"),
) {
    val layoutDirection = LocalLayoutDirection.current
    // Only the start, top and end padding are applied here. The bottom padding goes into the
    // LazyColumn's contentPadding instead, so the list still fills the space behind the bottom bar
    // and its last row can scroll clear of it.
    Column(
        modifier = modifier
            .padding(
                PaddingValues(
                    start = paddingValues.calculateStartPadding(layoutDirection),
                    top = paddingValues.calculateTopPadding(),
                    end = paddingValues.calculateEndPadding(layoutDirection),
                )
            )
            .fillMaxSize()
    ) {
        // Style for the emphasized parts of the average texts, passed to BudgetSpendingAverages.
        val emphasisStyle = SpanStyle(color = AppTheme.colors.primary, fontWeight = FontWeight.Bold)
        val amountTransformation = currencyVisualTransformation("JPY")
        Column(
            modifier = Modifier.padding(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Shows the period as "start - end", with both dates formatted for the current
            // context.
            Text(
                text = state.startOfPeriod.formatLocalDate(LocalContext.current, true) + " - " +
                    state.endOfPeriod.formatLocalDate(LocalContext.current, true),
                color = AppTheme.colors.textSecondary,
                style = AppTypography.caption,
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    categoryIconPainter(state.budget.iconKey),
                    contentDescription = null,
                    tint = AppTheme.colors.primary,
                )
                Text(
                    text = state.budget.title,
                    style = AppTypography.title.copy(fontWeight = null),
                )
            }
            // The amount makes a round trip: edits go out through onAmountChanged, which the
            // wrapper passes to viewModel.setAmount, and the new value returns as amount from the
            // view model's flow. The field is passed the opposite of state.allowEditing.
            BudgetTextField(amount, onAmountChanged, amountTransformation, !state.allowEditing)
            // A notification text, when there is one, takes the place of both average lines.
            if (state.notificationText != null) {
                Text(
                    text = state.notificationText,
                    modifier = Modifier.padding(horizontal = 16.dp),
                )
            } else {
                BudgetSpendingAverages(format, state, emphasisStyle)
            }
        }
        HorizontalDivider()
        LazyColumn(
            contentPadding = PaddingValues(bottom = paddingValues.calculateBottomPadding()),
        ) {
            // For each group, one sticky header is emitted followed by one item per transaction,
            // so headers stay pinned while their group's rows scroll. No keys are given, so the
            // LazyColumn tracks rows by their position.
            for (group in state.transactions) {
                stickyHeader { BudgetTransactionsListHeader(group, format) }
                for (transaction in group.items) {
                    item {
                        BudgetTransactionsListItem(
                            state,
                            transaction,
                            format,
                            onClick = { onTransactionSelected(transaction) },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Stateful entry point. Hilt's assisted factory builds the BudgetViewModel from navParams, and
 * each user action here becomes a view-model call.
 */
@Composable
fun BudgetDetailsScreen(
    navParams: BudgetsNavParams,
    viewModel: BudgetViewModel = hiltViewModel<BudgetViewModel, BudgetViewModel.BudgetViewModelFactory> { factory ->
        factory.create(navParams)
    },
    onAddCompletion: () -> Unit,
    onDismissScreen: () -> Unit,
    onTransactionSelected: (TransactionEntity) -> Unit,
) {
    // Each flow is collected with lifecycle awareness, so collection pauses while the screen is
    // below the started state. amount, event and saving feed the amount field, the dialog state
    // and the overlay.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val form by viewModel.amount.collectAsStateWithLifecycle()
    val dialogState by viewModel.event.collectAsStateWithLifecycle()
    val saving by viewModel.saving.collectAsStateWithLifecycle()
    // The title depends only on the navigation mode: Notify gets its own string and every other
    // mode gets the standard title. Back calls checkUnsavedChanges and never closes the screen
    // itself. In this file the screen closes only through the Unchanged or UpdateComplete effects
    // or the discard button.
    BudgetDetailsScreen(
        state = state,
        screenTitle = stringResource(
            if (navParams.navigationMode == BudgetNavigationMode.Notify) R.string.budget_details_notify_title
            else R.string.budget_details_title
        ),
        amount = form,
        dialogState = dialogState,
        saving = saving,
        onAddCompletion = onAddCompletion,
        onDismissDialog = { viewModel.postEvent(BudgetDialogState.None) },
        onAmountChanged = { viewModel.setAmount(it) },
        onDeletePressed = { viewModel.postEvent(BudgetDialogState.DeleteConfirmation) },
        onDeleteConfirmed = { viewModel.checkConnection() },
        onSavePressed = { viewModel.saveBudget() },
        onBackPressed = { viewModel.checkUnsavedChanges() },
        onDismissScreen = onDismissScreen,
        onTransactionSelected = onTransactionSelected,
    )
}

/**
 * Builds two centered lines of text. In each, the formatted amount is wrapped in ** markers,
 * inserted into a string resource, and then turned into styled text by toEmphasizedText with
 * labelStyle. For example, if the format gives 1,200, the text "**1,200**" is placed at the
 * resource's placeholder.
 */
@Composable
private fun BudgetSpendingAverages(
    currencyFormat: DecimalFormat,
    state: BudgetDetailsState,
    labelStyle: SpanStyle,
) {
    val averageText = stringResource(R.string.budget_average_spending)
        .format("**%1s**".format(currencyFormat.format(state.averageSpending)))
    Text(
        text = averageText.toEmphasizedText(labelStyle),
        textAlign = TextAlign.Center,
        style = AppTypography.body,
    )
    // Same steps as above, applied to state.lastMonthSpending.
    val lastMonthText = stringResource(R.string.budget_last_month_spending)
        .format("**%1s**".format(currencyFormat.format(state.lastMonthSpending)))
    Text(
        text = lastMonthText.toEmphasizedText(labelStyle),
        textAlign = TextAlign.Center,
        style = AppTypography.body,
    )
}
