/*
 * Wraps one upload record as a list entry that follows a date header.
 */
package app.upload

import app.account2.UploadRecord

class UploadItem(val upload: UploadRecord) : ListItem()
