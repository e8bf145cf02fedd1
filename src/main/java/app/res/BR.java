package app.res;

/**
 * Variable ids of the claim form, claim panel, rename dialog and calendar page bindings, as the
 * expenses module's mapper numbers them: model its "model", date and the page's day its "date",
 * title its "description", presenter its "handler", expanded its "selected".
 */
public final class BR {
    public static final int _all = 0;
    public static final int date = 5;
    public static final int itemDate = 5;
    public static final int title = 6;
    public static final int presenter = 11;
    public static final int model = 17;
    public static final int expanded = 25;
}
