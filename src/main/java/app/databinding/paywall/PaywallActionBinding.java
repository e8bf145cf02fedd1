/*
 * Binds one PaywallItem and a click listener onto a row of two text views, an icon and a button
 * under a LinearLayout root. Each setter stores its value, ors in a dirty bit and requests a
 * rebind. executeBindings later takes and clears those bits and updates only the views whose
 * inputs changed. The dirty bits are 0x1 for the listener, 0x2 for the item and 0x4 for a full
 * rebind.
 */
package app.databinding.paywall;

import app.ui.adapters.CategoryIconBinder;
import app.ui.adapters.TextBinder;
import jp.ralralia.paywall.PaywallItem;
import app.paywall.PaywallBindingKeys;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PaywallActionBinding extends PaywallActionBindingBase {

    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    private final LinearLayout rootLayout;

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the
     * full-rebind bit 0x4.
     */
    private long dirtyFlags = -1L;

    public PaywallActionBinding(DataBindingComponent component, View root) {
        // mapBindings fills a five-slot array: slot 0 is the root and slots 1 to 4 are the bound
        // views, with no included layouts and no id-only views.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }

    private PaywallActionBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (TextView) bindings[2], (ImageView) bindings[4], (Button) bindings[3], (TextView) bindings[1]);

        // Clears the binding tag each view carried so that mapBindings could locate it.
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.actionButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelView.setTag(null);
        this.setRootTag(root);

        // Queues the first full pass, which writes the initial null and 0 values to every view.
        invalidateAll();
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
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only the two ids this layout declares return true; any other id returns false so the
        // caller can tell the value was not applied.
        if (PaywallBindingKeys.CLICK_LISTENER == variableId) {
            setClickListener((View.OnClickListener) value);
        } else if (PaywallBindingKeys.ACTION_ITEM == variableId) {
            setPaywallItem((PaywallItem) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setClickListener(View.OnClickListener value) {
        this.clickListener = value;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(PaywallBindingKeys.CLICK_LISTENER);
        super.requestRebind();
    }

    @Override
    public void setPaywallItem(PaywallItem value) {
        this.paywallItem = value;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(PaywallBindingKeys.ACTION_ITEM);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags = 0L;
        View.OnClickListener listener = null;
        String titleText = null;
        String labelText = null;

        synchronized (this) {
            // Flags are copied and cleared under the lock before the variables are read, so a
            // setter running mid-pass leaves its bit for the next pass instead of losing it.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        listener = this.clickListener;
        PaywallItem item = this.paywallItem;

        // Mask 0x6 means the item changed or a full rebind is due. With a null item, both texts
        // are null and both resource ids stay 0 when passed on. titleView gets getDescription,
        // labelView gets getTitle, and the button text comes from getImageResId.
        if ((flags & 0x6L) != 0) {
            int iconRes = 0;
            int labelRes = 0;
            if (item != null) {
                iconRes = item.getIconResId();
                labelText = item.getTitle();
                titleText = item.getDescription();
                labelRes = item.getImageResId();
            }

            TextViewBindingAdapter.setText(this.titleView, titleText);
            CategoryIconBinder.setImageRes(this.iconView, iconRes);
            TextBinder.setTextResOrEmpty(this.actionButton, labelRes);
            TextViewBindingAdapter.setText(this.labelView, labelText);
        }

        // Mask 0x5 covers a new listener or a full rebind; a null listener is passed to the button
        // as it is.
        if ((flags & 0x5L) != 0) {
            this.actionButton.setOnClickListener(listener);
        }
    }
}
