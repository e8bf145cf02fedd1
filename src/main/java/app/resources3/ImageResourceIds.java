package app.resources3;

import jp.ralralia.ralralia.R;

/** Image ids its importers read, by name. */
public abstract class ImageResourceIds {
    // Shown while an uploaded attachment loads (app.transaction.ImageListAdapter).
    public static int uploadPlaceholder = R.drawable.image_no_image;
}
