/*
 * Abstract data binding for one card of the vault account list, holding the card, two icons, three
 * text views, a divider and a container. A generated subclass passes these views to the
 * constructor. inflate() builds one from the layout id in VaultLayoutIds through inflateInternal
 * with the default binding component, then casts the result to this type.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.ralralia.vault.VaultLayoutIds;

/**
 * The card of one linked service in the vault list (layout row_vault): the views that
 * jp.ralralia.vault.AccountListAdapter fills.
 */
public abstract class CardItemBinding extends ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final android.widget.ImageView iconLeft;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView detailText;
    @NonNull
    public final View divider;
    @NonNull
    public final android.widget.LinearLayout container;

    protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardView
        , android.widget.ImageView iconLeft
        , android.widget.ImageView icon
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView detailText
        , View divider
        , android.widget.LinearLayout container
    ) {
        // The root and the observed-field count go to ViewDataBinding first.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.iconLeft = iconLeft;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.divider = divider;
        this.container = container;
    }

    public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The cast holds only if the data binding mapper maps VaultLayoutIds.rowVault to a
        // subclass of this class. When attachToParent is true, the new card is added to parent.
        return (CardItemBinding) inflateInternal(inflater, VaultLayoutIds.rowVault, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
