package app.resources3;

/** The resources its importers read, under the app's generated R. */
public final class R {
    public static final class color {
        public static final int point = jp.ralralia.ralralia.R.color.point;
        public static final int balance = jp.ralralia.ralralia.R.color.balance;
        public static final int spending = jp.ralralia.ralralia.R.color.spending;
        public static final int corporate = jp.ralralia.ralralia.R.color.corporate;
        public static final int point_detail = jp.ralralia.ralralia.R.color.point_detail;
        public static final int balance_detail = jp.ralralia.ralralia.R.color.balance_detail;
        public static final int spending_detail = jp.ralralia.ralralia.R.color.spending_detail;
        public static final int corporate_detail = jp.ralralia.ralralia.R.color.corporate_detail;
    }

    public static final class string {
        public static final int this_month = jp.ralralia.ralralia.R.string.this_month;
        public static final int institution_type_unknown = jp.ralralia.ralralia.R.string.institution_type_unknown;
    }
}
