package app.transaction

/**
 * Items of the ImageListAdapter: a selected image uri or an already uploaded image
 */
sealed class ViewItem
