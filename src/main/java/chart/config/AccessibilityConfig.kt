/*
 * Holds the texts, divider style and text sizes for a chart's accessibility description and its
 * pop-up, with a default for every setting.
 */
package chart.config

import E1.f
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * As a data class, it lets callers change one setting with copy() and keep the other defaults.
 */
data class AccessibilityConfig(
        val chartDescription: String = "Double tap to know the chart in detail",
        val shouldHandleBackWhenTalkBackPopUpShown: Boolean = true,
        val popUpTopRightButtonTitle: String = "Close",
        val popUpTopRightButtonDescription: String =  "Tap to close the dialog",
        val dividerColor: Color = Color.d(),
        val dividerThickness: Dp = 2.dp,
        val titleTextSize: TextUnit = f(14),
        val descriptionTextSize: TextUnit = f(14),
)
