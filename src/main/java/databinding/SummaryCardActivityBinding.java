/*
 * Holds the home screen's toolbar, ViewPager2 and BottomNavigationView, found by id when the root
 * view is mapped, so an activity can reach them without lookups. With no variables there is no
 * dirty state: hasPendingBindings is always false, setVariable accepts no id, and executeBindings
 * does nothing, so invalidateAll only requests a pass that changes no view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import jp.ralralia.ralralia.R;

/**
 * Binding of the home screen's layout (R.layout.summary_card_activity): its toolbar, the tab pages
 * and the bottom tabs. It declares no variables, so there is nothing to bind.
 */
public class SummaryCardActivityBinding extends ViewDataBinding {
    /**
     * Slots 1 to 3 of the four-slot bindings array; slot 0 holds the root LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.pager, 2);
        sViewsWithIds.put(R.id.bottom_navigation, 3);
    }

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    public SummaryCardActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SummaryCardActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        toolbar = (Toolbar) bindings[1];
        pager = (ViewPager2) bindings[2];
        bottomNavigation = (BottomNavigationView) bindings[3];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There is nothing to bind, so a pending pass is never reported.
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
