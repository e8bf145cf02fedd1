package quaralor

import X.F_2
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp

/**
 * Clips the content to [shape] and draws an animated highlight along its border.
 *
 * The outline is stroked and a gradient created by [brush] is drawn over it in a separate layer
 * while rotating continuously. The highlight fades in and back out once.
 *
 * @param visible Whether the highlight is drawn.
 * @param borderWidth The width of the border.
 * @param shape The shape of the border and clipping region.
 * @param brush A function that creates a brush for drawing, based on the layout [Size]. Defaults to a sweep gradient.
 * @param rotationDuration The duration of one rotation in milliseconds.
 * @param pulseDuration The duration of the fade in, and of the fade out, in milliseconds.
 */
fun Modifier.shinyBorderHighlight(
    visible: Boolean,
    borderWidth: Dp,
    shape: Shape,
    brush: (Size) -> Brush = {
        val brushColors = listOf(
            Color.h(),
            Color.g(),
            Color.b(),
            Color.c(),
            Color.e(),
            Color.l(),
            Color.h(),
        )
        Brush.sweepGradient(brushColors)
    },
    rotationDuration: Int = 900,
    pulseDuration: Int = 1400,
): Modifier {
    // composed gives each element that uses this modifier its own remembered transition and pulse,
    // which remember and LaunchedEffect need.
    return composed {
        val transition = rememberInfiniteTransition(label = "rotation")
        val rotation = transition.animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = rotationDuration, easing = F_2.e()),
                repeatMode = RepeatMode.Restart,
            ),
            label = "rotation",
        )

        // The key is the remembered Animatable, so the fade plays once each time this modifier
        // enters composition. Toggling visible does not replay it.
        val pulse = remember { Animatable(0f) }
        LaunchedEffect(pulse) {
            pulse.animateTo(
                targetValue = 1f,
                animationSpec = tween(
                    durationMillis = pulseDuration,
                    easing = F_2.d()
                )
            )
            // This runs only after the fade-in finishes, so one pulse lasts 2 × pulseDuration:
            // 2800 ms with the defaults.
            pulse.animateTo(
                targetValue = 0f,
                animationSpec = tween(
                    durationMillis = pulseDuration,
                    easing = F_2.d()
                )
            )
        }

        Modifier
            .clip(shape)
            .drawWithCache {
                // This block reruns only when the size or a state read here changes, so the pixel
                // width and outline are built once per size.
                val strokeWidthPx = borderWidth.toPx()
                val outline = shape.createOutline(size, layoutDirection, this)
                onDrawWithContent {
                    drawContent()
                    if (visible) {
                        // The offscreen layer makes the circle's blend mode combine only with the
                        // stroke drawn in it, not with the content underneath.
                        val layerId = drawContext.canvas.nativeCanvas.saveLayer(null, null)

                        // The stroke is centred on the outline and the clip cuts its outer half.
                        // Doubling keeps borderWidth visible, e.g. 2.dp becomes a 4.dp stroke with
                        // 2.dp showing.
                        drawOutline(
                            outline = outline,
                            color = Color.d(),
                            alpha = pulse.value,
                            style = Stroke(width = strokeWidthPx * 2),
                        )

                        // The size is saved so the draw context has the same size after the
                        // rotated block, even if drawing throws.
                        val center = center
                        val transitionSize = drawContext.size
                        drawContext.canvas.save()
                        try {
                            // Reading rotation.value during drawing means each frame only redraws;
                            // it does not recompose.
                            drawContext.transform.rotate(rotation.value, pivot = center)
                            drawCircle(
                                brush = brush(this.size),
                                radius = this.size.k(),
                                alpha = pulse.value,
                                blendMode = BlendMode.z(),
                            )
                        } finally {
                            drawContext.canvas.restore()
                            drawContext.size = transitionSize
                        }

                        // This composites the layer back onto the canvas.
                        drawContext.canvas.nativeCanvas.restoreToCount(layerId)
                    }
                }
            }
    }
}

/**
 * Builds an [AnnotatedString] in which the parts enclosed in `**` are emphasized.
 */
fun String.toEmphasizedText(): AnnotatedString = buildEmphasized(
    SpanStyle(
        fontWeight = FontWeight.a(),
    )
)

/**
 * Splits the string at `**`; every second part (the ones enclosed in `**`) gets [emphasisStyle].
 */
fun String.buildEmphasized(
    emphasisStyle: SpanStyle,
): AnnotatedString = buildAnnotatedString {
    // "a **b** c" splits into ["a ", "b", " c"] and only "b" is styled. An unmatched "**" styles
    // the rest of the string, and an empty string yields empty text.
    split("**").forEachIndexed { index, line ->
        if (index % 2 == 0) append(line)
        else withStyle(emphasisStyle) { append(line) }
    }
}

/**
 * If condition is false, the receiver is returned unchanged. Otherwise the lambda runs on the
 * receiver, so the chain continues from it.
 */
fun Modifier.applyIf(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier {
    return if (condition) modifier() else this
}
