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
        public static final int status_bar = jp.ralralia.ralralia.R.color.status_bar;
    }

    public static final class string {
        public static final int ui_days = jp.ralralia.ralralia.R.string.summary_spending_last_week;
        public static final int ui_weeks = jp.ralralia.ralralia.R.string.summary_spending_last_month;
        public static final int ui_months = jp.ralralia.ralralia.R.string.summary_spending_last_quarter;
        public static final int ui_seasons = jp.ralralia.ralralia.R.string.summary_spending_last_year;
        public static final int ui_half_year = jp.ralralia.ralralia.R.string.summary_spending_year_to_date;
        public static final int this_month = jp.ralralia.ralralia.R.string.this_month;
        public static final int budgets_title = jp.ralralia.ralralia.R.string.budgets_title;
        public static final int budgets_header = jp.ralralia.ralralia.R.string.budgets_header;
        public static final int utilities_insights_title = jp.ralralia.ralralia.R.string.utilities_insights_title;
        public static final int utilities_insights_gas = jp.ralralia.ralralia.R.string.utilities_insights_gas;
        public static final int utilities_insights_electricity = jp.ralralia.ralralia.R.string.utilities_insights_electricity;
        public static final int utilities_insights_water = jp.ralralia.ralralia.R.string.utilities_insights_water;
        public static final int institution_type_unknown = jp.ralralia.ralralia.R.string.institution_type_unknown;
        public static final int giftwall_title = jp.ralralia.ralralia.R.string.giftwall_title;
        public static final int giftwall_message = jp.ralralia.ralralia.R.string.giftwall_message;
        public static final int giftwall_button = jp.ralralia.ralralia.R.string.giftwall_button;
        public static final int end_of_gift_trial_title = jp.ralralia.ralralia.R.string.end_of_gift_trial_title;
        public static final int end_of_gift_trial_message = jp.ralralia.ralralia.R.string.end_of_gift_trial_message;
        public static final int end_of_gift_trial_button = jp.ralralia.ralralia.R.string.end_of_gift_trial_button;
    }

    public static final class drawable {
        public static final int giftwall_image = jp.ralralia.ralralia.R.drawable.giftwall_image;
        public static final int end_of_gift_trial_image = jp.ralralia.ralralia.R.drawable.end_of_gift_trial_image;
        public static final int ic_utilities_gas = jp.ralralia.ralralia.R.drawable.ic_utilities_gas;
        public static final int ic_utilities_electricity = jp.ralralia.ralralia.R.drawable.ic_utilities_electricity;
        public static final int ic_utilities_water = jp.ralralia.ralralia.R.drawable.ic_utilities_water;
    }
}
