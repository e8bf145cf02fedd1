/*
 * Converts touch positions and slice values into donut-chart angles and percentages.
 */
package app.geometry

import chart.DonutChartData
import kotlin.math.PI
import kotlin.math.atan2

fun angleDegrees(width: Float, height: Float, x: Float, y: Float): Double {
    // Adding a quarter turn puts 0° straight above the centre, growing clockwise because screen y
    // grows downward; a point left of centre gives 270°.
    val radians = atan2((y - (height * 0.5f)).toDouble(), (x - (width * 0.5f)).toDouble()) + (PI / 2f)
    return Math.toDegrees(radians).let { if (it < 0) it + 360 else it }
}

fun List<DonutChartData.Slice>.toPercentages(total: Float) = map { it.value() * 100 / total }

fun List<DonutChartData.Slice>.sumValues() = map { it.value() }.sum()

fun List<Number>.degreesFromPercentages() = map { 360 * it.toFloat() / 100 }
