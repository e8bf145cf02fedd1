/*
 * Concrete binding for the empty-room screen that maps the inflated views into twelve slots,
 * records which inputs changed in a bit mask, and applies those changes in executeBindings.
 * Setters and header change callbacks only set bits and request a rebind. executeBindings later
 * snapshots and clears the mask under the lock, then updates only the views whose bits are set.
 * The included header binding is kept in step through forwarded invalidation, lifecycle owner and
 * pending checks, and its own bindings run last.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import app.resources3.RawResourceIds;
import app.ui.adapters.ViewBinder;
import binding.HeaderEmailUnconfirmedBinding;
import jp.ralralia.core.legacy.MTEmptyRoomView;
import resources.ViewIds;
import styling.ListItemStyler;

public class EmptyRoomBindingImpl extends EmptyRoomBinding2 {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewIds;

    static {
        // Twelve slots match the size passed to mapBindings; slot 1 holds the layout that includes
        // the header, which is placed in slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, new String[]{"header_email_unconfirmed"}, new int[]{5}, new int[]{RawResourceIds.headerEmailUnconfirmed});
        // Maps the ids of views without binding expressions to their slots, so the constructor can
        // cast them out of the bindings array.
        sViewIds = new android.util.SparseIntArray();
        sViewIds.put(ViewIds.separatorView, 4);
        sViewIds.put(ViewIds.rootLayout, 6);
        sViewIds.put(ViewIds.iconView, 7);
        sViewIds.put(ViewIds.captionView, 8);
        sViewIds.put(ViewIds.titleView, 9);
        sViewIds.put(ViewIds.secondaryButton, 10);
        sViewIds.put(ViewIds.primaryButton, 11);
    }

    /**
     * Bits: 0x1 header changed, 0x2 room count, 0x4 message, 0x8 full rebind. The constructor's
     * invalidateAll replaces this starting value.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout contentLayout;

    public EmptyRoomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills the twelve-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewIds));
    }

    private EmptyRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the header binding, so its changes reach
        // onFieldChange.
        super(bindingComponent, root, 1, (android.widget.FrameLayout) bindings[0], (HeaderEmailUnconfirmedBinding) bindings[5], (MTEmptyRoomView) bindings[3], (android.widget.Button) bindings[11], (android.widget.Button) bindings[10], (androidx.recyclerview.widget.RecyclerView) bindings[2], (androidx.constraintlayout.widget.ConstraintLayout) bindings[6], (android.widget.TextView) bindings[9], (android.widget.ImageView) bindings[7], (android.widget.TextView) bindings[8], (android.view.View) bindings[4]);
        this.frameContainer.setTag(null);
        setContainedBinding(this.headerBinding);
        this.emptyRoomView.setTag(null);
        this.recyclerView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings sets every view.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough here, because 0x8 alone satisfies every mask tested in
            // executeBindings.
            mDirtyFlags = 0x8L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if ((15 == variableId)) {
            setMessage((java.lang.String) variable);
        } else if ((53 == variableId)) {
            // The value is unboxed from Integer, so a null or non-Integer value throws instead of
            // returning false.
            setRoomCount((int) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMessage(@Nullable java.lang.String Message) {
        this.message = Message;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    public void setRoomCount(int RoomCount) {
        this.roomCount = RoomCount;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onHeader((HeaderEmailUnconfirmedBinding) object, fieldId);
        }
        return false;
    }

    private boolean onHeader(HeaderEmailUnconfirmedBinding object, int fieldId) {
        // Field id 0 means the whole header object changed; other property ids are ignored and
        // report no change.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the mask together means changes made during binding set fresh
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean jMost0 = false;
        int roomCount = this.roomCount;
        java.lang.String message = this.message;
        boolean roomCount0 = false;

        // 0xa covers a room-count change (0x2) or a full rebind (0x8). Example: 0 shows the empty
        // view and hides the list, 3 does the reverse, and -1 hides both.
        if ((dirtyFlags & 0xaL) != 0) {

            roomCount0 = (roomCount) == (0);
            jMost0 = (roomCount) > (0);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on a full rebind, since no variable feeds these styling arguments.
            ListItemStyler.apply(this.frameContainer, false, false, true, false, false, false, false, false, false, false, false, false, false, false,
                    false, false, false);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // 0xc means the message changed or a full rebind is due; the message goes to the
            // header as its email text.
            this.headerBinding.setEmail(message);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // the empty view shows only without rooms, the list only with rooms
            ViewBinder.setVisible(this.emptyRoomView, roomCount0);
            ViewBinder.setVisible(this.recyclerView, jMost0);
        }
        // Runs after setEmail so the header applies the value set earlier in this same pass.
        executeBindingsOn(headerBinding);
    }
}
