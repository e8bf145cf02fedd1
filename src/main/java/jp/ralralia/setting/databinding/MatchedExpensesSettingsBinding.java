/*
 * Declares the data binding for the expense-matching settings layout. It binds one switch from the
 * view and holds an injector entry and a checked state for the implementing subclass, which
 * applies them through its setters. The getters return what is stored.
 */
package jp.ralralia.setting.databinding;

import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.settings.LayoutIds;
import app.settings.PasswordInjectorEntry;

/** Binding of matched_expenses_settings: the automatic expense matching switch. */
public abstract class MatchedExpensesSettingsBinding extends ViewDataBinding {
    public final CompoundButton toggle;

    protected PasswordInjectorEntry injector;
    /**
     * A boxed Boolean, so it stays null until something assigns it, and getToggleChecked then
     * returns null.
     */
    protected Boolean toggleChecked;

    protected MatchedExpensesSettingsBinding(Object bindingComponent, View root, int localFieldCount, CompoundButton toggle) {
        super(bindingComponent, root, localFieldCount);
        this.toggle = toggle;
    }

    public abstract void setInjector(PasswordInjectorEntry injector);

    public PasswordInjectorEntry getInjector() {
        return injector;
    }

    public abstract void setToggleChecked(Boolean checked);

    public Boolean getToggleChecked() {
        return toggleChecked;
    }

    public static MatchedExpensesSettingsBinding bind(View view) {
        return (MatchedExpensesSettingsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.matchedExpensesSettings);
    }
}
