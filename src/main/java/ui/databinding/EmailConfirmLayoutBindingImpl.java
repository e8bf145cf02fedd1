/*
 * Concrete binding for the account-settings layout: a FrameLayout root wraps a LinearLayout that
 * includes header_email_unconfirmed, together with an email view and a RecyclerView. The only
 * variable is email. setEmail stores it, sets dirty value 2 and requests a rebind, and
 * executeBindings forwards it to the included header when the email changed or a full invalidation
 * (value 4) is pending. Whole-object changes reported by the header set value 1.
 */
package ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.resources3.RawResourceIds;
import app.fragment.BindingIds;
import app.settings.ViewIds;

import binding.HeaderEmailUnconfirmedBinding;

public class EmailConfirmLayoutBindingImpl extends EmailConfirmLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray idToIndexMap;

    static {
        // Five slots: 0 is the FrameLayout root, 1 the LinearLayout, 2 the email view, 3 the
        // included header and 4 the RecyclerView. The include is registered under slot 1, the
        // LinearLayout that contains it.
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(1,
            new String[] {"header_email_unconfirmed"},
            new int[] { 3 },
            new int[] { RawResourceIds.headerEmailUnconfirmed });
        idToIndexMap = new SparseIntArray();
        idToIndexMap.put(ViewIds.emailView, 2);
        idToIndexMap.put(ViewIds.recyclerView, 4);
    }

    private final FrameLayout frameLayout;
    private final LinearLayout linearLayout;

    /**
     * Starts at -1, with all bits set, so the binding is pending until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public EmailConfirmLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, idToIndexMap));
    }

    private EmailConfirmLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves local field 0 for the included header binding.
        super(bindingComponent, root, 1, (HeaderEmailUnconfirmedBinding) bindings[3], (View) bindings[2], (RecyclerView) bindings[4]);
        setContainedBinding(this.includedBinding);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.linearLayout = (LinearLayout) bindings[1];
        this.linearLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Value 4 is the full-refresh bit. It falls inside the mask 6 in executeBindings, so
            // the email is sent to the header again after any invalidation.
            this.dirtyFlags = 4L;
        }

        this.includedBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return this.includedBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Only the email variable id is accepted. Any other id returns false so the caller knows
        // it was not handled.
        if (BindingIds.email == variableId) {
            this.setEmail((String)variable);
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onIncludedChanged((HeaderEmailUnconfirmedBinding)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onIncludedChanged(HeaderEmailUnconfirmedBinding object, int fieldId) {
        // Only whole-object (_all) notifications from the header mark this binding dirty; other
        // property ids return false.
        if (fieldId == app.BindingIds._all) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setEmail(String email) {
        // The value is stored before value 2 is ORed in, so the next executeBindings, which reads
        // the flags under the same lock, sees both.
        this.email = email;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        // Tells observers of this binding's email property about the change.
        this.notifyPropertyChanged(BindingIds.email);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes that arrive while
            // binding is running set new bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String email = this.email;
        // Mask 6 is 2 (email changed) plus 4 (full invalidation). With only a header change
        // pending the flags are 1, and 1 & 6 = 0, so the email is not sent. After setEmail, 2 & 6
        // = 2, so it is.
        if ((dirtyFlags & 6L) != 0L) {
            this.includedBinding.setEmail(email);
        }

        // Runs the header's pending bindings now instead of waiting for its own scheduled rebind.
        ViewDataBinding.executeBindingsOn(this.includedBinding);
    }
}
