/*
 * Maps the root and the logo view into two slots and passes the logo to the base class.
 * executeBindings is empty, so nothing here ever writes to either view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.binding4.FiHeaderBinding;
import jp.ralralia.ralralia.R;

/**
 * Binding of the institution header the credential form includes (R.layout.common_fi_header): its
 * logo. It declares no variables: the form sets the logo and the background itself.
 */
public class CommonFiHeaderBinding extends FiHeaderBinding {
    /**
     * credential_logo is the only id mapped, to slot 1; slot 0 is the root FrameLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.credential_logo, 1);
    }

    public CommonFiHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private CommonFiHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: the base class gets the logo from slot 1, and no observable is
        // tracked.
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending, even right after invalidateAll requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
