/*
 * Gives typed access to the title and five icon views of a request notification row and binds no
 * data to them. The constructor finds the six child views by ID through the static map, with the
 * row itself in slot 0, and schedules one pass. executeBindings only clears the dirty bit, so the
 * views keep whatever the layout or caller sets.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.fragment.ViewIds;
import jp.ralralia.notification.RequestNotificationRow;

public class RequestNotificationBinding extends ImageGridBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sparseIds = new SparseIntArray();
    static {
        // Slots 1 to 6 are filled by view ID, and the constructor clears the tag only on the row
        // in slot 0.
        sparseIds.put(ViewIds.requestTitle, 1);
        sparseIds.put(ViewIds.firstIcon, 2);
        sparseIds.put(ViewIds.secondIcon, 3);
        sparseIds.put(ViewIds.thirdIcon, 4);
        sparseIds.put(ViewIds.fourthIcon, 5);
        sparseIds.put(ViewIds.fifthIcon, 6);
    }
    // views
    @NonNull
    private final RequestNotificationRow row;
    // state
    private long dirtyFlags = -1;

    public RequestNotificationBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View aView) {
        this(bindingComponent, aView, ViewDataBinding.mapBindings(
                bindingComponent, aView, 7, includedLayouts, sparseIds));
    }

    private RequestNotificationBinding(
            DataBindingComponent bindingComponent,
            View aView,
            Object[] bindings) {
        super(bindingComponent, aView, 0, (TextView) bindings[1],
                (ImageView) bindings[2],
                (ImageView) bindings[3],
                (ImageView) bindings[4],
                (ImageView) bindings[5],
                (ImageView) bindings[6]);
        this.row = (RequestNotificationRow) bindings[0];
        this.row.setTag(null);
        setRootTag(aView);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Nothing is read or applied; clearing the bit makes hasPendingBindings report false
        // afterwards.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int index, final Object object, int fieldId) {
        // No observable fields exist, so a change is never reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Holds no variables, yet returns true for any id and ignores the value.
        boolean variableSet = true;
        return variableSet;
    }
}
