package app;

/** Data-binding variable ids of the export page's binding, as the app's mapper numbers them. */
public abstract class BindingIds {
    public static final int _all = 0;
    public static final int summary = 43;
    public static final int model = 43;
    public static final int viewModel = 90;
}
