package app.ui.button

import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/** The size of the app's floating action button. */
object FabDefaults {
    val size = DpSize(56.dp, 56.dp)

    fun size() = size
}

/** The size of the app's small floating action button. */
object SmallFabDefaults {
    val size = DpSize(40.dp, 40.dp)

    fun size() = size
}
