/*
 * Binding variable ids that this module's bindings compare against, one constant per variable
 * name. onClicked and title have the same values here as in BindingIds, so a binding that checks
 * either class sees the same id.
 */
package jp.ralralia.vault;

/** Variable ids of this module's bindings, as its mapper numbers them (BrIdLookup). */
public abstract class BR {
    /**
     * A change reported under 0 means the whole bound object changed, not a single variable.
     */
    public static final int _all = 0;
    public static final int description = 10;
    public static final int imageId = 18;
    public static final int isAutoRun = 21;
    public static final int isFrequencyConfigurable = 25;
    public static final int isSelectedDaily = 26;
    public static final int isSelectedManaged = 27;
    public static final int onCheckedChanged = 39;
    public static final int onDailyClicked = 46;
    public static final int onManagedClicked = 49;
    public static final int isAvailable = 22;
    public static final int nextRefresh = 35;
    public static final int onButtonClicked = 38;
    public static final int onLinkClicked = 48;
    public static final int text = 61;
    public static final int titleId = 64;
    public static final int institutionType = 20;
    public static final int messageId = 31;
    public static final int onClicked = 45;
    public static final int title = 63;
    public static final int viewModel = 69;
}
