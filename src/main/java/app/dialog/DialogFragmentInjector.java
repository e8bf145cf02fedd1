package app.dialog;

/**
 * Injects the fields of a BaseDialogFragment subclass (PaywallDialog: router); the app's fragment
 * component implements it.
 */
public interface DialogFragmentInjector {
    void inject(BaseDialogFragment dialog);
}
