/*
 * Lays out a titled card whose lower section can fold away, with a small floating button to toggle
 * it. CollapsibleCard stacks a header row over an outlined card and overlays CollapseFab on the
 * card's bottom-end corner. Neither composable keeps state, so the caller owns the expanded flag
 * and flips it in onClick.
 */
package balances.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material3.LocalContentColor
import app.ui.button.AppSmallFab
import app.ui.button.SmallFabDefaults
import ui.card.OutlinedCard
import theme.AppTheme

/**
 * Declared on BoxScope so it can call align, which means it must be placed inside a Box; visible
 * shows or hides only the button, while expanded drives the icon's turn.
 */
@Composable
private fun BoxScope.CollapseFab(
  modifier: Modifier = Modifier,
  visible: Boolean,
  expanded: Boolean,
  onClick: () -> Unit,
) {
  AnimatedVisibility(
    // Moved down by half its height so the FAB sits on the card's bottom edge.
    modifier = modifier.align(Alignment.BottomEnd).offset(y = SmallFabDefaults.size.height / 2),
    visible = visible,
  ) {
    // Animates toward 0 degrees when expanded is false and 180 when it is true, so the down arrow
    // turns over as the collapsible part hides.
    val rotation by animateFloatAsState(if (!expanded) 0f else 180f, label = "expandable fab icon rotation")
    AppSmallFab(onClick = onClick) {
      Icon(
        imageVector = Icons.Rounded.KeyboardArrowDown,
        contentDescription = null,
        modifier = Modifier.rotate(rotation)
      )
    }
  }
}

/**
 * Card with a header, a sticky content that is always shown and a collapsible content that is hidden while
 * [expanded] is true.
 */
@Composable
fun CollapsibleCard(
  modifier: Modifier = Modifier,
  visible: Boolean = true,
  onClick: () -> Unit = {},
  expanded: Boolean = false,
  header: @Composable RowScope.() -> Unit,
  stickyContent: @Composable () -> Unit,
  collapsibleContent: @Composable () -> Unit,
) {
  Column(modifier) {
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .padding(bottom = 8.dp)
        .heightIn(min = 40.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // Header content that reads LocalContentColor, such as Text or Icon, picks up the theme text
      // colour by default.
      CompositionLocalProvider(LocalContentColor provides AppTheme.colors.text) {
        header()
      }
    }

    // The Box lets the button overlap the card instead of being laid out after it.
    Box {
      OutlinedCard(
        modifier = Modifier.fillMaxWidth(),
      ) {
        stickyContent()
        AnimatedVisibility(
          visible = !expanded,
          content = {
            collapsibleContent()
          }
        )
      }
      // Drawn after the card so it sits on top; visible false hides only the button, not the
      // card's contents.
      CollapseFab(visible = visible, expanded = expanded, onClick = onClick)
    }
  }
}
