package app.transaction

import app.account2.UploadRecord

/**
 * Clicking it in the adapter emits the upload's id on uploadClicks.
 */
class UploadItem(
    val upload: UploadRecord // The already uploaded image
) : ViewItem()
