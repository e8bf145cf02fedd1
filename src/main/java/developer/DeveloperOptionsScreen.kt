/*
 * Builds a Jetpack Compose developer settings screen that reads state from a view model and sends
 * user actions back to it. The entry composable collects the view model's state and passes plain
 * values and method references into a layout that holds no view model reference itself. That
 * layout is a scrolling list of two groups. One is a dropdown for choosing a BalanceMode, and the
 * other is a clickable row that calls the view model's crash method. The dropdown keeps only its
 * open or closed flag locally, while the selected mode comes from the view model's state.
 */
package developer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import component.SettingRow
import app.prefs.BalanceMode
import jp.ralralia.ralralia.R
import theme.AppTheme

/**
 * アプリの挙動を変更するための開発者向け設定画面
 */
@Composable
internal fun DeveloperOptionsScreen(
    viewModel: DeveloperOptionsViewModel = viewModel()
) {
    // Collection pauses while the lifecycle is below STARTED, and each new state value recomposes
    // the layout below.
    val state by viewModel.state.collectAsStateWithLifecycle()
    DeveloperOptions(
        state = state,
        crash = viewModel::crash,
        setBalanceMode = viewModel::setBalanceMode,
    )
}

@Composable
private fun DeveloperOptions(
    state: DeveloperOptionsState,
    crash: () -> Unit,
    setBalanceMode: (BalanceMode) -> Unit,
) {
    // The Scaffold's padding becomes the list's content padding, so items stay clear of the area
    // the Scaffold reserves.
    Scaffold { paddingValues ->
        LazyColumn(contentPadding = paddingValues) {
            item {
                OptionGroupHeader(stringResource(id = R.string.developer_options_balance_mode))
                SettingRow(
                    content = {
                        BalanceScreenDropdown(
                            balanceMode = state.balanceMode,
                            onBalanceModeChanged = setBalanceMode
                        )
                    }
                )
            }
            // The whole row is the click target, and a tap calls crash directly with no
            // confirmation step.
            item {
                OptionGroupHeader(stringResource(id = R.string.developer_options_crashlytics))
                SettingRow(
                    modifier = Modifier.clickable(onClick = crash),
                    content = {
                        Text(text = "Report to Crashlytics")
                    }
                )
            }
        }
    }
}

@Composable
private fun OptionGroupHeader(title: String) {
    // The two padding modifiers stack, giving 16dp on each side, 16dp above and 4dp below the
    // title.
    Text(
        text = title,
        modifier =
            Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp, bottom = 4.dp),
        style = AppTheme.typography.label
    )
}

/**
 * By default, allValues holds every BalanceMode constant in declaration order, so the menu shows
 * one item per constant.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BalanceScreenDropdown(
    modifier: Modifier = Modifier,
    allValues: List<BalanceMode> = BalanceMode.values().toList(),
    balanceMode: BalanceMode,
    onBalanceModeChanged: (BalanceMode) -> Unit
) {
    // The remembered flag lives only while this composable stays in composition and starts closed
    // each time it enters.
    var expanded by remember { mutableStateOf(false) }
    // Tapping the anchor flips the flag, so a second tap closes an open menu.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = !expanded },
        modifier = modifier,
    ) {
        // The field is read-only and ignores edits; menuAnchor ties the menu's position and its
        // tap-to-open behaviour to this field.
        TextField(
            value = balanceMode.balancesModeTitle(),
            onValueChange = { },
            modifier = Modifier.menuAnchor(),
            readOnly = true,
            label = {
                Text(text = "Balance mode")
            },
            trailingIcon = {
                ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded)
            },
            colors = ExposedDropdownMenuDefaults.textFieldColors(),
        )
        // Tapping outside the menu or pressing back closes it without changing the mode.
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            allValues.forEach {
                // A click hands the choice to the caller and closes the menu. The text shown comes
                // from state.balanceMode, so it changes only when that state changes.
                DropdownMenuItem(
                    text = {
                        Text(it.balancesModeTitle())
                    },
                    onClick = {
                        onBalanceModeChanged(it)
                        expanded = false
                    },
                    contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding,
                )
            }
        }
    }
}

/**
 * The when has no else branch, so adding a BalanceMode constant fails to compile until it gets a
 * title here. It must be composable because stringResource reads resources from the composition.
 */
@Composable
private fun BalanceMode.balancesModeTitle(): String =
    when (this) {
        BalanceMode.Classic -> stringResource(id = R.string.balance_mode_classic)
        BalanceMode.Unified -> stringResource(id = R.string.balance_mode_unified)
        BalanceMode.Both -> stringResource(id = R.string.balance_mode_both)
    }
