/*
 * Defines the Compose theme values. AppColors travels through the static composition local in
 * AppTheme, so a screen can provide its own set. Typography, shapes, styles and gradients are
 * single fixed instances read straight from AppTheme. A reader with no provider above it gets the
 * default AppColors from the local's factory.
 */
package theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The app's colours; the screens read them through [AppTheme.colors]. */
data class AppColors(
    val primary: Color = Color(0xFF1E9E6A),
    val onPrimary: Color = Color.White,
    val primaryBackground: Color = Color(0xFFE3F4EC),
    val secondary: Color = Color(0xFF2F6FB5),
    val accent: Color = Color(0xFFE8870E),
    val accentBackground: Color = Color(0xFFFFF3E0),
    val background: Color = Color.White,
    val onBackground: Color = Color(0xFF1F2328),
    val secondaryBackground: Color = Color(0xFFF2F4F6),
    val surface: Color = Color.White,
    val onSurface: Color = Color(0xFF1F2328),
    val surfaceVariant: Color = Color(0xFFE6EAEE),
    val text: Color = Color(0xFF1F2328),
    val secondaryText: Color = Color(0xFF5E6A75),
    val textSecondary: Color = Color(0xFF5E6A75),
    val headerText: Color = Color(0xFF1F2328),
    val legendText: Color = Color(0xFF5E6A75),
    val buttonLabel: Color = Color.White,
    val primaryButton: Color = Color(0xFF1E9E6A),
    val onPrimaryButton: Color = Color.White,
    val iconPrimary: Color = Color(0xFF1E9E6A),
    val iconSecondary: Color = Color(0xFF8A96A1),
    val iconTint: Color = Color(0xFF5E6A75),
    val outline: Color = Color(0xFFC4CCD4),
    val divider: Color = Color(0xFFE0E5EA),
    val neutralSolidWeak: Color = Color(0xFFEDF0F3),
    val neutralSolidModerate: Color = Color(0xFFD5DBE1),
    val selectionBackground: Color = Color(0xFFD4EEE2),
    val chartBackground: Color = Color(0xFFF7F9FA),
    val topBarContent: Color = Color(0xFF1F2328),
    val topBarScrolledContainer: Color = Color(0xFFF2F4F6),
    val error: Color = Color(0xFFD32F2F),
    val overlayColor: Color = Color.Black,
    val progressColor: Color = Color(0xFF1E9E6A),
    val progressTrackColor: Color = Color(0xFFE6EAEE),
) {
    // fabContainer, fabBorder and textButtonContent all return primary, and fabContent returns
    // onPrimary, so copy(primary = ...) recolours the fab and text buttons together.
    fun fabContainer() = primary

    fun fabContent() = onPrimary

    fun fabBorder() = primary

    fun textButtonContent() = primary
}

/** The app's text styles. */
object AppTypography {
    val titleLarge = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold)
    val title = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
    val titleMedium = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
    /**
     * titleStyle, bodyMedium, labelStyle, legendLabel and buttonLabel point at other styles rather
     * than defining their own, so editing the original's definition changes the alias as well.
     */
    val titleStyle = titleMedium
    val topBarTitle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Medium)
    val bodyLarge = TextStyle(fontSize = 16.sp)
    val body = TextStyle(fontSize = 14.sp)
    val bodyMedium = body
    val bodyStrong = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold)
    val bodySmall = TextStyle(fontSize = 12.sp)
    /**
     * Equal to bodySmall (12 sp, no weight) but a separate instance, so the two can be changed
     * apart.
     */
    val caption = TextStyle(fontSize = 12.sp)
    val label = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium)
    val labelStyle = label
    val legendLabel = caption
    val button = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium)
    val buttonLabel = button
    val amount = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)
    /**
     * The largest style at 28 sp; it sets no fontWeight, so the weight comes from whatever style
     * it is merged with.
     */
    val amountText = TextStyle(fontSize = 28.sp)
    val heading = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold)
    val chartTotal = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)

    /**
     * Both return the button style itself: 14 sp, medium weight.
     */
    fun fabLabel() = button

    fun textButtonLabel() = button
}

class AppShapes {
    /**
     * RoundedCornerShape with an Int takes percent of the shorter side, not dp: on a 100 by 40 dp
     * box, medium gives 8% of 40 = 3.2 dp corners.
     */
    val small: Shape = RoundedCornerShape(4)
    val medium: Shape = RoundedCornerShape(8)
    val card: Shape = RoundedCornerShape(12)

    /**
     * 50 percent of the shorter side rounds both ends fully, a pill on a wide button and a circle
     * on a square one.
     */
    fun fab(): Shape = RoundedCornerShape(50)
}

class AppStyles {
    /**
     * A separate title style, 16 sp bold, unlike AppTypography.title at 20 sp bold.
     */
    val title = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)
    val timeFrame = TextStyle(fontSize = 12.sp)
}

/** A gradient by its colours, drawn left to right. */
class AppGradient(val colors: List<Color>) {
    /**
     * horizontalGradient with no start or end spans the full width of the area it fills, spacing
     * the colours evenly.
     */
    fun toBrush(): Brush = Brush.horizontalGradient(colors)
}

class AppGradients {
    /**
     * Repeats the default primary and secondary values of AppColors as literals, so a provided
     * AppColors does not change this gradient.
     */
    val primary = AppGradient(listOf(Color(0xFF1E9E6A), Color(0xFF2F6FB5)))
}

/** The one Compose theme: AppComposeTheme provides [colors]; the rest is fixed. */
object AppTheme {
    /**
     * A static local: changing the provided value recomposes the whole provided subtree, not only
     * its readers; the lambda supplies the default when nothing is provided.
     */
    val LocalAppColors = staticCompositionLocalOf { AppColors() }

    val colors: AppColors
        @Composable @ReadOnlyComposable get() = LocalAppColors.current

    /**
     * Same as colors.text, so it follows the provided AppColors.
     */
    val bodyTextColor: Color
        @Composable @ReadOnlyComposable get() = colors.text

    val typography = AppTypography
    /**
     * Created once with the object, so every screen shares these same instances.
     */
    val shapes = AppShapes()
    val styles = AppStyles()
    val gradients = AppGradients()
}

/** The colours a screen passes to AppComposeTheme. */
fun appTheme(): AppColors = AppColors()
