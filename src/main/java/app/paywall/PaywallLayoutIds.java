package app.paywall;

import jp.ralralia.ralralia.R;

/** The paywall module's layout ids, by the names its bindings, mapper and adapter read. */
public abstract class PaywallLayoutIds {
    public static int paywallMain = R.layout.paywall_main;
    public static int paywall = paywallMain;
    public static int paywallPlan = R.layout.paywall_plan;
    public static int PAYWALL_PLAN_LAYOUT = paywallPlan;
    public static int paywallFeatures = R.layout.paywall_features_fragment;
    public static int recycler = paywallFeatures;
    public static int rowFeature = R.layout.row_feature;
    public static int actionItem = rowFeature;
}
