package jp.ralralia.vault;

/** Variable ids of this module's bindings, as its mapper numbers them (BrIdLookup). */
public abstract class BR {
    public static final int _all = 0;
    public static final int description = 10;
    public static final int institutionType = 20;
    public static final int messageId = 31;
    public static final int onClicked = 45;
    public static final int title = 63;
    public static final int viewModel = 69;
}
