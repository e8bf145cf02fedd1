package app.binding4;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The bar included in the credential form (layout common_fi_additional_info_bar) that opens the
 * institution's additional information; MTInputCredentialActivity shows it and handles its clicks.
 */
public abstract class FiAdditionalInfoBarBinding extends ViewDataBinding {
    protected FiAdditionalInfoBarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
