/*
 * Keeps the checkbox, two text views and two guidelines of a list row, plus the AccountEntity the
 * row shows. A subclass implements setItem and turns the item into text.
 */
package app.binding3;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.account2.AccountEntity;

public abstract class CheckableItemBinding extends ViewDataBinding {
    @NonNull
    public final Guideline topGuideline;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Guideline bottomGuideline;
    @NonNull
    public final TextView subtitleText;
    /**
     * This field is written by the subclass's setItem and read when bindings run; no getter is
     * offered.
     */
    protected AccountEntity item;

    protected CheckableItemBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline topGuideline, CheckBox checkBox, TextView titleText, Guideline bottomGuideline, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topGuideline = topGuideline;
        this.checkBox = checkBox;
        this.titleText = titleText;
        this.bottomGuideline = bottomGuideline;
        this.subtitleText = subtitleText;
    }

    public abstract void setItem(@Nullable AccountEntity item);
}
