/*
 * Turns one slice's parameters into a single f_2.I0 call: isSelected picks the style's selected or
 * unselected alpha, and isDonut chooses between a k_2 stroke style and j_2.a.
 */
package app.chart

import S0.h_2
import V0.f_2
import V0.j_2
import V0.k_2
import chartstyle.DonutChartStyle

fun f_2.drawPie(
    color: Long,
    startAngle: Float,
    sweepAngle: Float,
    size: Long,
    radius: Float,
    strokeWidth: Float,
    isDonut: Boolean,
    isSelected: Boolean,
    pieChartConfig: DonutChartStyle
) {
    // useCenter is the inverse of isDonut, so only plain slices pass true.
    val useCenter = !isDonut
    val alpha = if (isSelected) pieChartConfig.selectedAlpha() else pieChartConfig.unselectedAlpha()
    // Half the stroke width, e.g. 4 for strokeWidth 8, goes into both arguments of h_2.a.
    val strokeWidthHalf = strokeWidth / 2

    // Donut slices are stroked (wider when selected), plain slices are filled
    val drawStyle = if (isDonut) k_2(
        if (isSelected) strokeWidth + 20.0f else strokeWidth,
        0.0f,
        0,
        0,
        null,
        30,
        null
    ) else j_2.a

    // A selected donut slice gets strokeWidth + 20, e.g. 28 for strokeWidth 8.
    f_2.I0(
            this,
            color,
            startAngle,
            sweepAngle,
            useCenter,
            h_2.a(strokeWidthHalf, strokeWidthHalf),
            size,
            alpha,
            drawStyle,
            null,
            0,
            768,
            null
    )
}
