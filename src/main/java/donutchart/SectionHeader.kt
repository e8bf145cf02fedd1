/*
 * Shows a section title from a string resource. When a date is passed, a smaller line in the
 * secondary text color appears under the title, made of a localized prefix followed by the
 * formatted date.
 */
package donutchart

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.config2.formatDate
import resources.R
import theme.AppTheme
import java.util.Date

@Composable
fun SectionHeader(
    @StringRes title: Int,
    date: Date? = null
) {
    Column {
        Text(
            text = stringResource(title),
            style = AppTheme.styles.title
        )
        // With a null date only the title is drawn, and the spacer is left out too.
        if (date != null) {
            Spacer(modifier = Modifier.height(4.dp))
            // The prefix always comes first, joined to the date by one space, so a translation
            // cannot place the date anywhere else.
            val string = stringResource(
                id = R.string.section_header_date_prefix
            ) + " " + date.formatDate()
            Text(
                text = string,
                color = AppTheme.colors.secondaryText,
                style = AppTheme.styles.timeFrame
            )
        }
    }
}
