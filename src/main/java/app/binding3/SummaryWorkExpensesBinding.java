/*
 * Binds the tab layout and view pager of the work-expenses tab, finding both by id in the inflated
 * layout. bind() wraps a root that is already inflated, using the default binding component. The
 * constructor casts slot 0 to LinearLayout, so that root must be one. hasPendingBindings is always
 * false and executeBindings is empty, so nothing happens on a rebind.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import jp.ralralia.ralralia.R;

/**
 * Binding of the work-expenses tab's layout (R.layout.summary_work_expenses): its page tabs and
 * pager. It declares no variables, so there is nothing to bind.
 */
public class SummaryWorkExpensesBinding extends ViewDataBinding {
    /**
     * Slot 0 is the root, and the tabs and pager take slots 1 and 2, so mapBindings is asked for
     * three slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
    }

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    public SummaryWorkExpensesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private SummaryWorkExpensesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        tabLayout = (TabLayout) bindings[1];
        viewPager = (ViewPager2) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding as the root's tag, after the root's layout tag has been cleared.
        setRootTag(root);
    }

    @NonNull
    public static SummaryWorkExpensesBinding bind(@NonNull View root) {
        // Uses DataBindingUtil's default component; the casts in the private constructor fail
        // unless the root is a summary_work_expenses layout.
        return new SummaryWorkExpensesBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so executePendingBindings never reaches the empty executeBindings.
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
