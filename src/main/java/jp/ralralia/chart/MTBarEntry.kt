package jp.ralralia.chart

import com.github.mikephil.charting.data.BarEntry
import java.util.Date

/**
 * BarEntry that also stores the entry's date.
 */
class MTBarEntry(
    x: Float,
    y: Float,
    val date: Date,
    data: Any? = null
) : BarEntry(x, y, data)
