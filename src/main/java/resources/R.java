package resources;

/** The resources its importers read, under the app's generated R. */
public final class R {
    public static final class string {
        public static final int navigation_credential_settings_title_template = jp.ralralia.ralralia.R.string.navigation_credential_settings_title_template;
        public static final int settings_account_list = jp.ralralia.ralralia.R.string.settings_account_list;
        public static final int url_pew_parta = jp.ralralia.ralralia.R.string.url_pew_parta;
        public static final int feedback_sent_message = jp.ralralia.ralralia.R.string.feedback_sent_message;
        public static final int chart_cash_in_label = jp.ralralia.ralralia.R.string.chart_cash_in_label;
        public static final int chart_cash_out_label = jp.ralralia.ralralia.R.string.chart_cash_out_label;
        public static final int chart_net_label = jp.ralralia.ralralia.R.string.chart_net_label;
        public static final int chart_no_data = jp.ralralia.ralralia.R.string.chart_no_data;
        public static final int section_header_date_prefix = jp.ralralia.ralralia.R.string.section_header_date_prefix;
        public static final int subscriptions_overview_title = jp.ralralia.ralralia.R.string.subscriptions_overview_title;
        public static final int unnamed_entry = jp.ralralia.ralralia.R.string.unnamed_entry;
        public static final int donut_chart_title = jp.ralralia.ralralia.R.string.donut_chart_title;
        public static final int insights_title = jp.ralralia.ralralia.R.string.insights_title;
        public static final int insights_graphs_title = jp.ralralia.ralralia.R.string.insights_graphs_title;
        public static final int insights_graphs_description = jp.ralralia.ralralia.R.string.insights_graphs_description;
        public static final int insights_utilities_title = jp.ralralia.ralralia.R.string.insights_utilities_title;
        public static final int insights_utilities_description = jp.ralralia.ralralia.R.string.insights_utilities_description;
        public static final int insights_utilities_difference_up = jp.ralralia.ralralia.R.string.insights_utilities_difference_up;
        public static final int insights_utilities_difference_none = jp.ralralia.ralralia.R.string.insights_utilities_difference_none;
        public static final int insights_utilities_difference_down = jp.ralralia.ralralia.R.string.insights_utilities_difference_down;
        public static final int insights_subscriptions_title = jp.ralralia.ralralia.R.string.insights_subscriptions_title;
        public static final int insights_subscriptions_description = jp.ralralia.ralralia.R.string.insights_subscriptions_description;
        public static final int insights_free_banner = jp.ralralia.ralralia.R.string.insights_free_banner;
    }

    public static final class color {
        public static final int accent = jp.ralralia.ralralia.R.color.accent;
        public static final int border_gradient_edge = jp.ralralia.ralralia.R.color.border_gradient_edge;
        public static final int border_gradient_center = jp.ralralia.ralralia.R.color.border_gradient_center;
        public static final int badge_background = jp.ralralia.ralralia.R.color.badge_background;
        public static final int badge_text = jp.ralralia.ralralia.R.color.badge_text;
        public static final int button_border = jp.ralralia.ralralia.R.color.button_border;
        public static final int card_container = jp.ralralia.ralralia.R.color.card_container;
        public static final int card_content = jp.ralralia.ralralia.R.color.card_content;
        public static final int text_secondary = jp.ralralia.ralralia.R.color.text_secondary;
        public static final int chart_accent = jp.ralralia.ralralia.R.color.chart_accent;
        public static final int chart_circle = jp.ralralia.ralralia.R.color.chart_circle;
    }

    public static final class drawable {
        public static final int insights_graphs = jp.ralralia.ralralia.R.drawable.insights_graphs;
        public static final int insights_utilities = jp.ralralia.ralralia.R.drawable.insights_utilities;
        public static final int insights_subscriptions = jp.ralralia.ralralia.R.drawable.insights_subscriptions;
        public static final int ic_feature_badge = jp.ralralia.ralralia.R.drawable.ic_feature_badge;
    }
}
