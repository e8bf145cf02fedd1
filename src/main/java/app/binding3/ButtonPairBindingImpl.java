/*
 * Sets a tinted icon on each of two buttons when the binding is invalidated. The constructor maps
 * three view slots, hands the buttons to the superclass, then calls invalidateAll, which sets bit
 * 1 and requests a rebind. executeBindings later reads and clears the flags and applies both
 * icons. There are no variables, so nothing besides invalidateAll sets bit 1.
 */
package app.binding3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources3.DrawableResourceIds;
import app.resources3.ResourceIds;
import app.ui.adapters.TextBinder;
import androidx.appcompat.content.res.AppCompatResources;

public class ButtonPairBindingImpl extends ButtonPairBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIndexes = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public ButtonPairBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array: slot 0 holds the root layout and slots 1 and 2
        // hold the buttons. With viewIndexes null, no view is looked up by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIndexes));
    }

    private ButtonPairBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (android.widget.Button) bindings[2]);
        dirtyFlags = -1L;

        this.rootLayout = (ConstraintLayout) bindings[0];
        // The tags on the root and on both buttons are cleared once mapping is done.
        this.rootLayout.setTag(null);

        this.firstButton.setTag(null);
        this.secondButton.setTag(null);

        setRootTag(root);

        // This overwrites the -1 set above with 1, so only bit 1 is pending until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtySnapshot;
        // The flags are read and cleared under the lock, so a bit set while binding runs is kept
        // for the next pass instead of being lost.
        synchronized (this) {
            dirtySnapshot = dirtyFlags;
            dirtyFlags = 0L;
        }

        if ((dirtySnapshot & 1L) != 0) {
            android.widget.Button button = this.firstButton;
            Context context = button.getContext();
            Drawable tintedDrawable = AppCompatResources.getDrawable(context, DrawableResourceIds.firstButtonIcon);
            // Both buttons use the same tint colour resource; only the drawable differs.
            TextBinder.setIconWithTint(button, tintedDrawable, ViewDataBinding.getColorFromResource(this.firstButton, ResourceIds.buttonIconTint));
            android.widget.Button button2 = this.secondButton;
            Context context2 = button2.getContext();
            Drawable tintedDrawable2 = AppCompatResources.getDrawable(context2, DrawableResourceIds.secondButtonIcon);
            TextBinder.setIconWithTint(button2, tintedDrawable2, ViewDataBinding.getColorFromResource(this.secondButton, ResourceIds.buttonIconTint));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables to set, so this returns true for every id and ignores the value.
        return true;
    }
}
