/*
 * Abstract base for an institution row. It holds public final references to five views, one of
 * them a guideline that is used only for layout. It also holds the protected mItem and
 * mClickListener, which ItemDetailBinding's setters write and its executeBindings reads.
 */
package app.binding4;

import android.view.View;

import androidx.annotation.NonNull;

import app.account.store.ListItem;

public abstract class ItemHeaderBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.TextView groupKey;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline;
    @NonNull
    public final android.widget.TextView rightKey;
    @NonNull
    public final android.widget.TextView rightValue;
    protected ItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView groupKey
        , android.widget.ImageView icon
        , androidx.constraintlayout.widget.Guideline guideline
        , android.widget.TextView rightKey
        , android.widget.TextView rightValue
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupKey = groupKey;
        this.icon = icon;
        this.guideline = guideline;
        this.rightKey = rightKey;
        this.rightValue = rightValue;
    }
    /**
     * Both start null; with a null item, ItemDetailBinding binds its default values.
     */
    protected ListItem.InstitutionItem mItem;
    protected android.view.View.OnClickListener mClickListener;
}
