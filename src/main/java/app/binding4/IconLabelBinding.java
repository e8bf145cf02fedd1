/*
 * Abstract binding base for a row with an icon and two text views, plus a visibility flag that
 * subclasses bind. The static inflate method creates the row from the filterItem layout with the
 * default binding component.
 */
package app.binding4;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class IconLabelBinding extends androidx.databinding.ViewDataBinding {
    /**
     * In ToggleRowBinding this flag is written by setVisible and controls the subtitle's
     * visibility.
     */
    protected boolean visible;
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView titleText;

    protected IconLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconView
        , android.widget.TextView subtitleText
        , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    /** Inflates a vault list filter row. */
    public static IconLabelBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The cast holds only if the binding class generated for the filterItem layout extends
        // this type.
        return (IconLabelBinding) inflateInternal(inflater, jp.ralralia.vault.VaultLayoutIds.filterItem, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
