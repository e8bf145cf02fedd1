/*
 * Holds the insights screen's composable lambdas as fields of one object, so each lambda is
 * created once and reused instead of being rebuilt on every recomposition. The top bar takes the
 * label lambda as its title. The card row, the spacer and the banner are separate slot contents.
 * None of the lambdas keeps state. The banner renders InsightsTabScreen with a fresh default state
 * and callbacks that do nothing.
 */
package insights

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import resources.R
import theme.AppTextStyles
import theme.AppTheme

internal object ComposableSingletons {

  val labelWithIconLambda: @Composable () -> Unit =
    @Composable {
      Text(
        text = stringResource(R.string.insights_title),
        style = AppTheme.typography.bodyMedium,
      )
    }

  /**
   * Every content color is onPrimary and both container colors are primary, so the bar keeps one
   * look when content scrolls under it.
   */
  @OptIn(ExperimentalMaterial3Api::class)
  val styledTextLambda: @Composable () -> Unit =
    @Composable {
      TopAppBar(
        title = labelWithIconLambda,
        modifier =
          Modifier.shadow(elevation = 4.dp)
            .offset(y = (-4).dp),
        colors =
          TopAppBarColors(
            containerColor = AppTheme.colors.primary,
            scrolledContainerColor = AppTheme.colors.primary,
            navigationIconContentColor = AppTheme.colors.onPrimary,
            titleContentColor = AppTheme.colors.onPrimary,
            actionIconContentColor = AppTheme.colors.onPrimary,
          ),
      )
    }

  /**
   * This and the next two images pass a null contentDescription, so accessibility services treat
   * them as decorative and skip them.
   */
  val iconTitleLambda: @Composable () -> Unit =
    @Composable {
      Image(
        painterResource(R.drawable.insights_icon_primary),
        contentDescription = null,
      )
    }

  val secondIconTitleLambda: @Composable () -> Unit =
    @Composable {
      Image(
        painterResource(R.drawable.insights_icon_secondary),
        contentDescription = null,
      )
    }

  val thirdIconTitleLambda: @Composable () -> Unit =
    @Composable {
      Image(
        painterResource(R.drawable.insights_icon_tertiary),
        contentDescription = null,
      )
    }

  /**
   * The ColumnScope receiver lets this be passed where column content is expected; the body does
   * not use the scope.
   */
  val cardContentLambda: @Composable ColumnScope.() -> Unit =
    @Composable {
      Row(
        modifier = Modifier.padding(horizontal = 14.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // The offset nudges the icon 2dp right and 3dp up without changing the space it takes in
        // the row, and the 12dp end padding keeps it apart from the text.
        Icon(
          painterResource(R.drawable.insights_card_icon),
          contentDescription = null,
          modifier = Modifier.padding(end = 12.dp).offset(x = 2.dp, y = (-3).dp),
          tint = colorResource(R.color.insights_card_icon_tint),
        )

        Text(
          text = stringResource(R.string.insights_card_text),
          style = AppTextStyles.caption,
        )
      }
    }

  val emptyContentLambda: @Composable () -> Unit = @Composable {}

  /**
   * The receiver fits AnimatedVisibility content; it shows only a 27dp gap that can be animated in
   * and out.
   */
  val visibilitySpacerLambda: @Composable AnimatedVisibilityScope.() -> Unit =
    @Composable { Spacer(modifier = Modifier.height(27.dp)) }

  /**
   * Its three empty callbacks mean any interaction with this screen has no effect.
   */
  val bannerLambda: @Composable () -> Unit =
    @Composable { InsightsTabScreen(InsightsTabState(), {}, {}, {}) }
}
