package app.res;

/** The resources its importers read, under the app's generated R. */
public final class R {
    public static final class id {
        public static final int title = jp.ralralia.ralralia.R.id.title;
        public static final int toolbarContainer = jp.ralralia.ralralia.R.id.toolbar_container;
        public static final int list = jp.ralralia.ralralia.R.id.list;
        public static final int spacer = jp.ralralia.ralralia.R.id.spacer;
        public static final int guide_start = jp.ralralia.ralralia.R.id.guide_start;
        public static final int spacer2 = jp.ralralia.ralralia.R.id.spacer2;
        public static final int thumbnail = jp.ralralia.ralralia.R.id.thumbnail;
        public static final int badge = jp.ralralia.ralralia.R.id.badge;
        public static final int guide_end = jp.ralralia.ralralia.R.id.guide_end;
        public static final int divider = jp.ralralia.ralralia.R.id.divider;
        public static final int footer = jp.ralralia.ralralia.R.id.footer;
        // The number keypad (app.binding3.MainContentBinding).
        public static final int item_icon_barrier = jp.ralralia.ralralia.R.id.item_icon_barrier;
        public static final int item_detail_barrier = jp.ralralia.ralralia.R.id.item_detail_barrier;
        public static final int item_value_barrier = jp.ralralia.ralralia.R.id.item_value_barrier;
    }

    public static final class layout {
        public static final int detail = jp.ralralia.ralralia.R.layout.pending_transaction;
    }
}
