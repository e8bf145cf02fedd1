/*
 * Abstract binding for the account-settings layout. It exposes the included unconfirmed-email
 * header binding, an email view, a RecyclerView and an email variable. The static bind helpers
 * attach to an already inflated view, and subclasses implement setEmail to store the value and
 * schedule a rebind.
 */
package ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.LayoutIds;

import binding.HeaderEmailUnconfirmedBinding;

public abstract class EmailConfirmLayoutBinding extends ViewDataBinding {

    public final HeaderEmailUnconfirmedBinding includedBinding;
    public final View emailView;
    public final RecyclerView recyclerView;

    /**
     * Last value passed to setEmail. getEmail reads it, and the implementing binding passes it to
     * the included header on rebind.
     */
    protected String email;

    protected EmailConfirmLayoutBinding(Object bindingComponent,
                                                   View root,
                                                   int localFieldCount,
                                                   HeaderEmailUnconfirmedBinding includedBinding,
                                                   View emailView,
                                                   RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.includedBinding = includedBinding;
        this.emailView = emailView;
        this.recyclerView = recyclerView;
    }

    public abstract void setEmail(String email);

    public String getEmail() {
        return email;
    }

    public static EmailConfirmLayoutBinding bind(View view) {
        // Passes along whatever default component DataBindingUtil currently holds.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the view was inflated from LayoutIds.accountSettings. A view from any
     * other layout fails the cast.
     */
    public static EmailConfirmLayoutBinding bindWithComponent(View view, Object bindingComponent) {
        return (EmailConfirmLayoutBinding) ViewDataBinding.bind(bindingComponent, view, LayoutIds.accountSettings);
    }
}
