package common

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import jp.ralralia.ralralia.R

/** The category's icon by its key (ic_category_stamp_large_<key>); a category without one shows the generic icon. */
@SuppressLint("DiscouragedApi")
@Composable
fun categoryIconPainter(iconKey: String?): Painter {
    val context = LocalContext.current
    val id = iconKey?.let {
        context.resources.getIdentifier("ic_category_stamp_large_$it", "drawable", context.packageName)
    } ?: 0
    return painterResource(if (id != 0) id else R.drawable.ic_category_generic)
}

/** Applies modifier only when condition holds. */
fun Modifier.conditional(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier =
    if (condition) modifier() else this
