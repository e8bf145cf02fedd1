/*
 * Collects a card row's views (the card, two icons, three text views, a divider and the accounts
 * container) and passes them to the card base binding. No variables are declared, and
 * hasPendingBindings is always false, so a rebind never reaches the empty executeBindings; the
 * list adapter sets the views itself.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import app.binding4.CardItemBinding;
import jp.ralralia.ralralia.R;

/**
 * Binding of one linked service in the vault list (R.layout.row_vault): the card, its icons and
 * texts, and the container its accounts are added to. It declares no variables: the list
 * adapter sets the views itself.
 */
public class RowVaultBinding extends CardItemBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The seven ids fill slots 1 to 7 in the order the constructor passes them to the base
        // binding.
        sViewsWithIds.put(R.id.vault_card_icon_left, 1);
        sViewsWithIds.put(R.id.vault_card_icon, 2);
        sViewsWithIds.put(R.id.vault_card_title, 3);
        sViewsWithIds.put(R.id.vault_card_subtitle, 4);
        sViewsWithIds.put(R.id.vault_card_detail, 5);
        sViewsWithIds.put(R.id.vault_card_divider, 6);
        sViewsWithIds.put(R.id.vault_card_accounts, 7);
    }

    public RowVaultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the card root at 0, found by its layout tag, and the seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private RowVaultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The CardView in slot 0 is also the root view given to setRootTag below.
        super(bindingComponent, root, 0, (CardView) bindings[0], (ImageView) bindings[1], (ImageView) bindings[2],
            (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (View) bindings[6],
            (LinearLayout) bindings[7]);
        // Clears the layout tag that mapBindings read from the root card.
        cardView.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so invalidateAll's rebind request does nothing on screen.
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
