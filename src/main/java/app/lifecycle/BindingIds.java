package app.lifecycle;

/** The data-binding variable ids of the onboarding layouts, as the onboarding mapper names them. */
public abstract class BindingIds {
    public static final int all = 0;
    public static final int viewModel = 8;
}
