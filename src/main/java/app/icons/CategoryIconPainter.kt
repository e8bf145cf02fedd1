package app.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import app.ui.adapters.CategoryIconBinder

/** The icon of a category by its icon key, as CategoryIconBinder finds it (the no-image drawable for an unknown key). */
@Composable
fun categoryIconPainter(iconKey: String?): Painter =
    painterResource(CategoryIconBinder.getCategoryIcon(LocalContext.current, iconKey))
