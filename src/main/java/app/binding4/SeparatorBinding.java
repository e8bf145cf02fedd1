/*
 * Abstract base for a list section header. It holds a divider line and a text view, plus a
 * protected itemType for subclasses, and a static inflate helper that builds the row from its
 * layout id.
 */
package app.binding4;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class SeparatorBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.view.View line;
    @NonNull
    public final android.widget.TextView textView;
    protected SeparatorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View line
        , android.widget.TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.line = line;
        this.textView = textView;
    }
    protected int itemType;

    /** Inflates a vault list section title (the list adapter's one-text rows). */
    public static SeparatorBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // inflateInternal inflates the layout with the default component and returns the binding
        // created for it; the cast throws ClassCastException if that binding is not a
        // SeparatorBinding, and attachToParent is passed through unchanged.
        return (SeparatorBinding) inflateInternal(inflater, jp.ralralia.vault.VaultLayoutIds.row_vault_section_header, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
