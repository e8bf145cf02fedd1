/*
 * Each field copies one id from the app's generated R when the class loads. The fields are static
 * and not final, so unlike PaywallBindingKeys they are not compile-time constants and cannot serve
 * as case labels. From paywallDestination on, the fields hold graph ids rather than views.
 */
package app.paywall;

import jp.ralralia.ralralia.R;

/** The paywall's view ids (paywall_main's views, as its binding maps them) and its graph's destinations. */
public abstract class PaywallViewIds {
    public static int CLOSE_BUTTON = R.id.paywall_close_button;
    public static int TOP_GUIDELINE = R.id.paywall_top_guideline;
    public static int BOTTOM_GUIDELINE = R.id.paywall_bottom_guideline;
    public static int PRICE_GROUP = R.id.paywall_price_group;
    public static int PERIOD_TEXT = R.id.paywall_period_text;
    public static int PRICE_TEXT = R.id.paywall_price_text;
    public static int TITLE_TEXT = R.id.paywall_title_text;
    public static int FEATURE_LABEL = R.id.paywall_feature_label;
    public static int CONTENT_GROUP = R.id.paywall_content_group;
    public static int PLAN_GROUP = R.id.paywall_plan_group;
    public static int TRIAL_GROUP = R.id.paywall_trial_group;
    public static int BUTTON_ROW = R.id.paywall_button_row;
    public static int PRIMARY_BUTTON = R.id.paywall_primary_button;
    public static int BARRIER = R.id.paywall_barrier;
    public static int TRIAL_TEXT = R.id.paywall_trial_text;
    /**
     * INFO_TEXT_1 to INFO_TEXT_15 are fifteen separate ids, numbered the same way as their R.id
     * names.
     */
    public static int INFO_TEXT_1 = R.id.paywall_info_text_1;
    public static int INFO_TEXT_2 = R.id.paywall_info_text_2;
    public static int INFO_TEXT_3 = R.id.paywall_info_text_3;
    public static int INFO_TEXT_4 = R.id.paywall_info_text_4;
    public static int INFO_TEXT_5 = R.id.paywall_info_text_5;
    public static int INFO_TEXT_6 = R.id.paywall_info_text_6;
    public static int INFO_TEXT_7 = R.id.paywall_info_text_7;
    public static int INFO_TEXT_8 = R.id.paywall_info_text_8;
    public static int INFO_TEXT_9 = R.id.paywall_info_text_9;
    public static int INFO_TEXT_10 = R.id.paywall_info_text_10;
    public static int INFO_TEXT_11 = R.id.paywall_info_text_11;
    public static int INFO_TEXT_12 = R.id.paywall_info_text_12;
    public static int INFO_TEXT_13 = R.id.paywall_info_text_13;
    public static int INFO_TEXT_14 = R.id.paywall_info_text_14;
    public static int INFO_TEXT_15 = R.id.paywall_info_text_15;
    /**
     * paywallDestination and expiredTrialDestination both hold R.id.paywall_loadingFragment, so
     * navigating to either lands on the same destination, and the two compare equal.
     */
    public static int paywallDestination = R.id.paywall_loadingFragment;
    public static int expiredTrialDestination = R.id.paywall_loadingFragment;
    /**
     * paywallFeaturesDestination is the only destination id here that differs from the loading
     * one.
     */
    public static int paywallFeaturesDestination = R.id.paywall_featuresFragment;
    public static int openFeatures = R.id.paywall_openFeatures;
    public static int dialogTypeId = R.id.paywall_show_error;
}
