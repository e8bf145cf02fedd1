/*
 * Assigns each data-binding variable name a fixed int, from 0 to 12 in alphabetical order.
 */
package app.upload;

/** Data-binding variable ids of the receipt screens' bindings. */
public abstract class BindingIds {
    /**
     * 0 is _all, the id data binding uses to mean that every property changed.
     */
    public static final int _all = 0;
    public static final int actions = 1;
    public static final int attachmentItem = 2;
    public static final int attachmentPolicy = 3;
    public static final int enabled = 4;
    public static final int fabHidden = 5;
    public static final int handler = 6;
    public static final int isSafe = 7;
    public static final int itemCount = 8;
    public static final int matchState = 9;
    public static final int safe = 10;
    public static final int uploadViewModel = 11;
    public static final int viewModel = 12;
}
