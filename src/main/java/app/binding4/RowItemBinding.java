/*
 * Binds four variables into a row: a title, a subtitle, a secondary text and a click handler. Each
 * setter stores its value in a base class field, sets its own dirty bit (0x1, 0x8, 0x2 or 0x4) and
 * requests a rebind. executeBindings takes and clears the bits under the lock and then updates
 * only the views whose bit is set. After invalidateAll, which sets bit 0x10, it updates all of
 * them. The title drives the icon rather than a text view, and the subtitle is written into
 * titleView.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RowItemBinding extends ImageLabelBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIndexes = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public RowItemBinding(DataBindingComponent bindingComponent, View root) {
        // There are four slots, the root and three tagged views. The layout has no includes and no
        // views found only by id, so both tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIndexes));
    }
    private RowItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings read, so these views no longer carry them.
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings, so all four updates run.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each cast must match the variable's type. An id that is none of the four returns false,
        // so the caller can tell the variable is not part of this layout.
        if (jp.ralralia.vault.BindingIds.titleId == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (jp.ralralia.vault.BindingIds.secondaryTextId == variableId) {
            setSecondaryText((java.lang.String) variable);
        }
        else if (jp.ralralia.vault.BindingIds.clickHandlerId == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else if (jp.ralralia.vault.BindingIds.subtitleId == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else {
            return false;
        }
        return true;
    }

    public void setSubtitle(@Nullable String Subtitle) {
        this.hint = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(jp.ralralia.vault.BindingIds.subtitleId);
        super.requestRebind();
    }

    public void setTitle(@Nullable String Title) {
        this.label = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(jp.ralralia.vault.BindingIds.titleId);
        super.requestRebind();
    }
    public void setClickHandler(@Nullable View.OnClickListener ClickHandler) {
        this.clickListener = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(jp.ralralia.vault.BindingIds.clickHandlerId);
        super.requestRebind();
    }
    public void setSecondaryText(@Nullable String SecondaryText) {
        this.value = SecondaryText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(jp.ralralia.vault.BindingIds.secondaryTextId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleLabel = label;
        java.lang.String secondaryTextValue = value;
        android.view.View.OnClickListener clickHandlerClickListener = clickListener;
        boolean clickHandlerClickListenerNotNull = false;
        java.lang.String subtitleHint = hint;

        // For example, after setTitle alone the bits are 0x1, so only this test passes: the icon
        // is refreshed from the new title and the texts are left as they are.
        if ((dirtyFlags & 0x11L) != 0) {

            app.ui.adapters.CategoryIconBinder.setGenericLogo(this.iconView, titleLabel);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // titleView shows the subtitle, which is kept in the base field hint.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, subtitleHint);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, secondaryTextValue);
        }
            if ((dirtyFlags & 0x14L) != 0) {
            // A null handler also makes the row not clickable, because the flag passed to
            // setOnClick turns clickability off.
            clickHandlerClickListenerNotNull = (clickHandlerClickListener) != (null);
                androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.rootLayout, clickHandlerClickListener, clickHandlerClickListenerNotNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): secondaryText
        flag 2 (0x4L): clickHandler
        flag 3 (0x8L): subtitle
        flag 4 (0x10L): null
    flag mapping end*/
}
