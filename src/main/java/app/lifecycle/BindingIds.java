package app.lifecycle;

/** Variable ids of the onboarding bindings (the module's BR). */
public final class BindingIds {
    public static final int all = 0;
    public static final int viewModel = 8;
}
