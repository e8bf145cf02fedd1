/*
 * The paywall bindings' variables are numbered 0 to 12, one per field, with no gaps or repeats.
 * Being static final ints, they are compile-time constants, so a switch over a variable id can use
 * them as case labels.
 */
package app.paywall;

/** The variable ids of the paywall bindings (setVariable, notifyPropertyChanged); 0 is BR._all. */
public abstract class PaywallBindingKeys {
    public static final int PLAN_CHANGED = 0;
    public static final int PRICE_LABEL = 1;
    public static final int TRIAL_PLAN = 2;
    public static final int TRIAL_LABEL = 3;
    public static final int VIEW_STATE = 4;
    public static final int PAYWALL_ITEM = 5;
    public static final int SELECTED_PLAN = 6;
    public static final int PLAN_ITEM = 7;
    public static final int DESCRIPTION = 8;
    public static final int SELECTED = 9;
    public static final int EXPANDED = 10;
    public static final int ACTION_ITEM = 11;
    public static final int CLICK_LISTENER = 12;
}
