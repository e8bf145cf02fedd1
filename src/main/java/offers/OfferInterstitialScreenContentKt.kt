/*
 * Renders a scrollable offer interstitial in Jetpack Compose, with a continue button pinned in the
 * Scaffold's bottom bar. The scrolling column can show a hero image, a headline and a description,
 * and optionally a featurette section. That section holds a feature list, an exclusions link and
 * three underlined text buttons. Every user action leaves through a lambda parameter, so the
 * screen keeps no state of its own apart from the scroll state, which callers may pass in to
 * observe or drive scrolling. OfferScreenFeaturetteList draws the feature rows and is called by
 * the main screen.
 */
package offers

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import app.ui.button.AppButton
import app.ui.button.AppTextButton
import jp.ralralia.ralralia.R
import theme.AppTheme

/**
 * Fallback list used when callers omit the featurettes argument; only the first two entries pass
 * true as the third constructor argument, and the other four rely on its default value.
 */
private val defaultFeaturettes =
  listOf(
    OfferScreenFeaturette(R.string.offer_screen_preview_featurette_title1, R.drawable.offer_screen_featurette_icon1, true),
    OfferScreenFeaturette(R.string.offer_screen_preview_featurette_title2, R.drawable.offer_screen_featurette_icon2, true),
    OfferScreenFeaturette(R.string.offer_screen_preview_featurette_title3, R.drawable.offer_screen_featurette_icon3),
    OfferScreenFeaturette(R.string.offer_screen_preview_featurette_title4, R.drawable.offer_screen_featurette_icon4),
    OfferScreenFeaturette(R.string.offer_screen_preview_featurette_title5, R.drawable.offer_screen_featurette_icon5),
    OfferScreenFeaturette(R.string.offer_screen_preview_featurette_title6, R.drawable.offer_screen_featurette_icon6),
  )

/**
 * Passing featurettes as null hides the whole featurette section, so onLearnMoreFeatures,
 * onLearnMoreExclusions, onTermsOfService and onHelp can then never fire; only onContinue stays
 * reachable.
 */
@Composable
fun OfferInterstitialScreenContent(
  onLearnMoreFeatures: () -> Unit,
  onLearnMoreExclusions: () -> Unit,
  onHelp: () -> Unit,
  onTermsOfService: () -> Unit,
  onContinue: () -> Unit,
  headlineText: String,
  descriptionText: String,
  continueButtonText: String,
  contentImageDrawableResId: Int? = null,
  contentImageUri: Uri? = null,
  featurettes: List<OfferScreenFeaturette>? = defaultFeaturettes,
  scrollableState: ScrollState = rememberScrollState(),
) {
  // Placing the button in bottomBar keeps it visible while the content scrolls; Scaffold reports
  // the bar's height back through innerPadding.
  Scaffold(
    modifier = Modifier.background(AppTheme.colors.surface),
    bottomBar = {
      AppButton(
        onClick = onContinue,
        modifier =
          Modifier.background(AppTheme.colors.surface)
            .fillMaxWidth()
            .height(60.dp)
            .padding(horizontal = 8.dp)
            .padding(bottom = 8.dp),
        text = continueButtonText,
      )
    },
  ) { innerPadding ->
    val layoutDirection = LocalLayoutDirection.current
    // The padding comes after verticalScroll, so it becomes part of the scrolled content: the
    // bottom inset adds room at the end, letting the last row scroll clear of the 60dp button.
    // Start and end insets are resolved with the current layout direction so right-to-left layouts
    // get the correct sides. No top inset is applied.
    Column(
      modifier =
        Modifier.fillMaxSize()
          .verticalScroll(scrollableState)
          .padding(
            start = innerPadding.calculateStartPadding(layoutDirection),
            end = innerPadding.calculateEndPadding(layoutDirection),
            bottom = innerPadding.calculateBottomPadding(),
          )
          .background(AppTheme.colors.surface),
    ) {
      // A URI always wins over the drawable id. With both set, the URI image loads and the
      // drawable serves as its placeholder; with only the id, the drawable is drawn directly; with
      // neither, no image is shown.
      if (contentImageUri != null) {
        // The minimum height of 180dp reserves space while the remote image is still loading.
        AsyncImage(
          modifier = Modifier.fillMaxWidth().heightIn(min = 180.dp),
          model = contentImageUri,
          contentDescription = null,
          placeholder = contentImageDrawableResId?.let { painterResource(id = it) },
        )
      } else if (contentImageDrawableResId != null) {
        // FillWidth scales the drawable to the full column width while keeping its aspect ratio,
        // so its height follows from the image.
        Image(
          modifier = Modifier.fillMaxWidth(),
          painter = painterResource(id = contentImageDrawableResId),
          contentDescription = null,
          contentScale = ContentScale.FillWidth,
        )
      }

      Column(modifier = Modifier.padding(16.dp)) {
        Text(
          text = headlineText,
          style = AppTheme.typography.body,
          modifier = Modifier.padding(bottom = 8.dp),
        )
        Text(
          text = descriptionText,
          style = AppTheme.typography.bodySmall,
          modifier = Modifier.padding(bottom = 24.dp),
        )
        if (featurettes != null) {
          Text(
            text = stringResource(id = R.string.offer_screen_featurette_list_title),
            style = AppTheme.typography.label,
          )
          OfferScreenFeaturetteList(featurettes, Modifier.padding(vertical = 8.dp))

          Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Both texts inherit the caption style in the secondary color; the link copies
            // LocalTextStyle.current, so it keeps that style and adds only the underline.
            ProvideTextStyle(AppTheme.typography.caption.copy(color = AppTheme.colors.textSecondary)) {
              Text(text = stringResource(id = R.string.offer_screen_exclusions_label))
              Text(
                text = stringResource(id = R.string.offer_screen_learn_more_exclusions_link_label),
                style = LocalTextStyle.current.copy(textDecoration = TextDecoration.Underline),
                modifier = Modifier.clickable { onLearnMoreExclusions() },
              )
            }
          }

          ProvideTextStyle(
            AppTheme.typography.button.copy(
              color = AppTheme.colors.primary,
              textDecoration = TextDecoration.Underline,
            )
          ) {
            AppTextButton(
              onClick = onLearnMoreFeatures,
              modifier = Modifier.fillMaxWidth(),
              text = stringResource(id = R.string.offer_screen_learn_more_features_button_label),
            )
            AppTextButton(
              onClick = onTermsOfService,
              modifier = Modifier.fillMaxWidth(),
              text = stringResource(id = R.string.terms_of_service_label),
            )
            AppTextButton(
              onClick = onHelp,
              modifier = Modifier.fillMaxWidth(),
              text = stringResource(id = R.string.help_label),
            )
          }
        }
      }
    }
  }
}

@Composable
fun OfferScreenFeaturetteList(featurettes: List<OfferScreenFeaturette>, modifier: Modifier = Modifier) {
  Column(modifier = modifier) {
    featurettes.forEach { featurette ->
      Row(
        modifier = Modifier.padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // The icon has no content description because the title text beside it carries the
        // meaning.
        Icon(
          painter = painterResource(id = featurette.image),
          contentDescription = null,
          modifier = Modifier.size(32.dp),
          tint = AppTheme.colors.primary,
        )
        var title = stringResource(id = featurette.title)
        // Featurettes with a footnote are marked with an asterisk
        if (featurette.asterisk) {
          // The marker is appended to the resolved string, so a title such as "Offline maps" is
          // shown as "Offline maps *".
          title = "$title *"
        }
        Text(text = title)
      }
    }
  }
}
