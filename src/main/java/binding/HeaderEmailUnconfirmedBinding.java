/*
 * Binds the unconfirmed e-mail banner. setEmail stores the address, sets dirty bit 1 and asks for
 * a rebind; executeBindings then clears the flags and formats the address into the banner's string
 * resource on emailText. dirtyFlags is read and written only under the object's lock, and
 * invalidateAll resets it to the full-rebind bit 2.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of header_email_unconfirmed, the banner that asks the guest to confirm the e-mail
 * address it shows. Its one variable, email, is written into the banner's text.
 */
public class HeaderEmailUnconfirmedBinding extends ViewDataBinding {
    @NonNull
    public final TextView emailText;

    private String email;

    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 2 before any
     * binding runs.
     */
    private long dirtyFlags = -1L;

    public HeaderEmailUnconfirmedBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots are mapped, and slot 1 holds the banner's text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private HeaderEmailUnconfirmedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.emailText = (TextView) bindings[1];
        this.emailText.setTag(null);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setEmail(String email) {
        this.email = email;
        synchronized (this) {
            // OR keeps a pending full-rebind bit, so after invalidateAll then setEmail the flags
            // are 3.
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, so any earlier bits are replaced by the single
            // full-rebind bit.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so the address can only arrive through setEmail.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Runs whatever the flags held. A null address is passed as an empty string, so the banner
        // shows no address instead of the word null.
        emailText.setText(emailText.getResources().getString(jp.ralralia.ralralia.R.string.header_email_unconfirmed, email == null ? "" : email));
    }
}
