package resources;

import jp.ralralia.ralralia.R;

/** View ids of the notification list's layout (EmptyRoomBindingImpl), by name. */
public final class ViewIds {
    public static final int separatorView = R.id.separator_view;
    public static final int rootLayout = R.id.root_layout;
    public static final int iconView = R.id.icon_view;
    public static final int captionView = R.id.caption_view;
    public static final int titleView = R.id.title_view;
    public static final int secondaryButton = R.id.secondary_button;
    public static final int primaryButton = R.id.primary_button;
    // A spending period row's arrow (app.binding3.ReceiptDetailBindingImpl).
    public static final int imageOne = R.id.image_one;
    // The box of the expenses host that AppNavigator pushes its screens into.
    public static final int fragmentContainer = R.id.fragment_container;
}
