package app.ids;

/**
 * Variable ids of the expenses module's row bindings (date strip, matched expense, claim
 * transaction), as its mapper numbers them: the header model its "date", the detail its "data",
 * the note its "message".
 */
public final class BindingIds {
    public static final int _all = 0;
    public static final int detail = 4;
    public static final int headerModel = 5;
    public static final int note = 16;
    public static final int selected = 25;
    public static final int transaction = 31;
}
