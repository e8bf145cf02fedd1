package app;

/** The resources its importers read (the export page's binding), under the app's generated R. */
public final class R {
    public static final class id {
        public static final int guideStart2 = jp.ralralia.ralralia.R.id.guideStart2;
        public static final int guideEnd2 = jp.ralralia.ralralia.R.id.guideEnd2;
        public static final int guideCenter = jp.ralralia.ralralia.R.id.guideCenter;
        public static final int bottomLabel = jp.ralralia.ralralia.R.id.bottomLabel;
        public static final int btnDelete = jp.ralralia.ralralia.R.id.btnDelete;
        public static final int middleLabel = jp.ralralia.ralralia.R.id.middleLabel;
        public static final int guideMiddle = jp.ralralia.ralralia.R.id.guideMiddle;
        public static final int list = jp.ralralia.ralralia.R.id.list;
        public static final int frameContainer = jp.ralralia.ralralia.R.id.frame_container;
    }
    public static final class layout {
        public static final int move_transaction_to_claim = jp.ralralia.ralralia.R.layout.move_transaction_to_claim;
        public static final int trans_frame = jp.ralralia.ralralia.R.layout.review_matched_expenses;
    }
    public static final class string {
        public static final int expense_review_title = jp.ralralia.ralralia.R.string.expense_review_title;
        public static final int expense_review_confirm = jp.ralralia.ralralia.R.string.expense_review_confirm;
        public static final int expense_review_dismiss = jp.ralralia.ralralia.R.string.expense_review_dismiss;
    }
    public static final class plurals {
        public static final int expense_review_message = jp.ralralia.ralralia.R.plurals.expense_review_message;
    }
}
