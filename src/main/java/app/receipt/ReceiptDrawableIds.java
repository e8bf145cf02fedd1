package app.receipt;

import jp.ralralia.ralralia.R;

/** Drawable ids its importers read, by name. */
public abstract class ReceiptDrawableIds {
    // The tile that adds an image to a transaction's attachments (app.transaction.ImageListAdapter).
    public static int addPhoto = R.drawable.image_add_photo;
}
