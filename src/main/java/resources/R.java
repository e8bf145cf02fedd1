package resources;

/** The resources its importers read, under the app's generated R. */
public final class R {
    public static final class string {
        public static final int feedback_sent_message = jp.ralralia.ralralia.R.string.feedback_sent_message;
        public static final int section_header_date_prefix = jp.ralralia.ralralia.R.string.section_header_date_prefix;
        public static final int subscriptions_overview_title = jp.ralralia.ralralia.R.string.subscriptions_overview_title;
        public static final int unnamed_entry = jp.ralralia.ralralia.R.string.unnamed_entry;
        public static final int donut_chart_title = jp.ralralia.ralralia.R.string.donut_chart_title;
        public static final int chart_cash_in_label = jp.ralralia.ralralia.R.string.chart_cash_in_label;
        public static final int chart_cash_out_label = jp.ralralia.ralralia.R.string.chart_cash_out_label;
        public static final int chart_net_label = jp.ralralia.ralralia.R.string.chart_net_label;
        public static final int chart_no_data = jp.ralralia.ralralia.R.string.chart_no_data;
    }

    public static final class color {
        public static final int chart_accent = jp.ralralia.ralralia.R.color.chart_accent;
        public static final int chart_circle = jp.ralralia.ralralia.R.color.chart_circle;
    }
}
