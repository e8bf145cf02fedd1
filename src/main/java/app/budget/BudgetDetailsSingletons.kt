/*
 * Holds two composable lambdas for the budget details screen. One is a row's content that shows a
 * label string resource in the theme's primary colour and button typography. The other renders
 * BudgetDetailsScreen with the preview budget, fixed sample values and callbacks that do nothing.
 */
package app.budget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import theme.AppTheme
import app.resources3.ResourceIds2
import app.theme.previewBudget

object BudgetDetailsSingletons {
  /**
   * Has a RowScope receiver, so it can only be passed where a row's content slot is expected, such
   * as a button's content.
   */
  internal val `lambda-1`: @Composable (RowScope.() -> Unit) = {
    val text: String = stringResource(ResourceIds2.ID_BUTTON_LABEL)
    val textStyle: TextStyle = AppTheme.typography.button
    Text(
      text = text,
      color = AppTheme.colors.primary,
      style = textStyle,
    )
  }

  /**
   * Every callback is empty and the dialog state is None, so this rendering shows a static screen
   * that reacts to no input.
   */
  internal val `lambda-2`: @Composable (() -> Unit) = {
    BudgetDetailsScreen(
      budget = previewBudget,
      currentMonthLabel = "Budget",
      activeMonth = 1234,
      dialogState = BudgetDialogState.None,
      isRefreshing = false,
      onRefresh = {
      },
      onSettingsClick = {
      },
      onPeriodSelected = {
      },
      onEditBudget = {
      },
      onDeleteBudget = {
      },
      onDismissDialog = {
      },
      onDeleteConfirm = {
      },
      onSaveChanges = {
      },
      onTransactionClick = {
      }
    )
  }
}
