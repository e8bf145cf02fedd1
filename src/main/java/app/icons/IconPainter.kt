package app.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import app.resources3.getCategoryIconRes

/** The category icon named by [iconKey], or the uncategorized one when there is none by that name. */
@Composable
fun iconPainter(iconKey: String): Painter {
    val context = LocalContext.current
    val res = context.getCategoryIconRes(iconKey).takeIf { it != 0 } ?: context.getCategoryIconRes(null)
    return painterResource(res)
}
