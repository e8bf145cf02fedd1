/*
 * Abstract data binding holding the two text views of an additional-info row; a generated subclass
 * passes them in. inflate() builds one from VaultLayoutIds.additionalInfoRow through
 * inflateInternal with the default component, then casts it to this type.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.ralralia.vault.VaultLayoutIds;

/**
 * One row of an institution's additional information (layout row_institution_additional_info):
 * its body (labelOne) under its title (labelTwo).
 */
public abstract class TwoLabelLinearBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView labelOne;
    @NonNull
    public final android.widget.TextView labelTwo;

    protected TwoLabelLinearBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    android.widget.TextView labelOne, android.widget.TextView labelTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
    }

    public static TwoLabelLinearBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Throws ClassCastException if the mapper returns another binding type for that layout id.
        return (TwoLabelLinearBinding) inflateInternal(inflater, VaultLayoutIds.additionalInfoRow, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
