package app.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The institution header included in the credential form (layout common_fi_header): its logo,
 * which MTInputCredentialActivity loads, on a background in the institution's colour.
 */
public abstract class FiHeaderBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView logo;

    protected FiHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              android.widget.ImageView logo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logo = logo;
    }
}
