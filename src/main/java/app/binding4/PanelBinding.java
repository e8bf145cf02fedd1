/*
 * Abstract binding base for a panel with two buttons, an icon, a divider and two text views. It
 * holds two click listeners and a selected flag, which subclasses apply to the views. Subclasses
 * implement the setters that mark dirty bits. The static bind methods attach an existing view tree
 * of the panel layout.
 */
package app.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for a panel with two buttons, an icon, a divider and two text views.
 */
public abstract class PanelBinding extends androidx.databinding.ViewDataBinding {
    /**
     * In ScrollFormBinding this listener is placed on actionButton, and secondaryClickListener is
     * placed on primaryButton.
     */
    @Nullable
    protected android.view.View.OnClickListener primaryClickListener;
    /**
     * Returned by getSelected. In ScrollFormBinding it controls primaryButton's visibility.
     */
    protected boolean selected;
    @Nullable
    protected android.view.View.OnClickListener secondaryClickListener;
    @NonNull
    public final android.widget.Button actionButton;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.Button primaryButton;
    @NonNull
    public final android.widget.TextView titleText;

    protected PanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button actionButton
        , android.widget.TextView subtitleText
        , android.widget.ImageView iconView
        , android.view.View divider
        , android.widget.Button primaryButton
        , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.iconView = iconView;
        this.divider = divider;
        this.primaryButton = primaryButton;
        this.titleText = titleText;
    }

    public static PanelBinding bind(@NonNull android.view.View view) {
        // Uses the default binding component set on DataBindingUtil.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PanelBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast holds only when the view was inflated from the panel layout, whose binding
        // class extends this type.
        return (PanelBinding)bind(bindingComponent, view, jp.ralralia.vault.VaultLayoutIds.panel);
    }

    public abstract void setPrimaryClickListener(@Nullable android.view.View.OnClickListener PrimaryClickListener);

    public abstract void setSecondaryClickListener(@Nullable android.view.View.OnClickListener SecondaryClickListener);

    public abstract void setSelected(boolean Selected);

    public boolean getSelected() {
        // Returns the stored value even if executeBindings has not yet applied it to the views.
        return selected;
    }
}
