package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of last_updated, the line that tells when the data was last updated: the including
 * binding hands it its primary and secondary texts and its text colour.
 */
public class LastUpdatedBinding extends ViewDataBinding {
    private String primaryText;
    private String secondaryText;
    private int textColor;

    public LastUpdatedBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }

    public void setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
        mDirty = true;
        requestRebind();
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
        mDirty = true;
        requestRebind();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        mDirty = true;
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    // Set by each variable until the next frame binds them: the rebind runs only while it is set.
    private boolean mDirty = true;

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        android.widget.TextView text = (android.widget.TextView) getRoot();
        text.setText(primaryText == null ? secondaryText
                : secondaryText == null ? primaryText : primaryText + "\n" + secondaryText);
        if (textColor != 0) {
            text.setTextColor(textColor);
        }
    }
}
