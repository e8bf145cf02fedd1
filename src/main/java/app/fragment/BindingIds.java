package app.fragment;

/** The data-binding variable ids of the notification layouts, as the notification mapper names them. */
public abstract class BindingIds {
    public static final int observable = 0;
    public static final int email = 5;
    public static final int item = 23;
    public static final int label = 24;
    public static final int listener = 25;
    public static final int preferences = 26;
    public static final int title = 27;
    public static final int receipt = 28;
    public static final int transaction = 19;
    public static final int viewModel = 22;
    public static final int detail = 29;
    public static final int enabled = 30;
    public static final int selected = 31;
}
