/*
 * Looks up the header view, its title and the toolbar by id once, at construction, and hands them
 * to AppBarFrameBinding. With no variables there is never pending work: invalidateAll does nothing
 * and executeBindings sets no view.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import jp.ralralia.ralralia.R;

/**
 * Binding of the activity_transaction layout, built by the app module's mapper: the header, its
 * title and the toolbar that TransactionActivity reads through AppBarFrameBinding. It declares no
 * variables.
 */
public class AppBarLinearBindingImpl extends AppBarFrameBinding {
    /**
     * Slot numbers must match the indexes the private constructor casts: 1 is the header, 2 the
     * title and 3 the toolbar, with slot 0 left for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.header_view, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
    }

    public AppBarLinearBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private AppBarLinearBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1], (android.widget.TextView) bindings[2],
                (androidx.appcompat.widget.Toolbar) bindings[3]);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so a pending-bindings check never waits on this binding.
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
