package app.transaction

import android.net.Uri

/**
 * The adapter loads this uri directly and sets no click action.
 */
class ImageUriItem(
    val imageUri: Uri // The selected image uri
) : ViewItem()
