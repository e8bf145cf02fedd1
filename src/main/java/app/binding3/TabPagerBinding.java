/*
 * Holds a ViewPager2 and a TabLayout and offers static bind methods that attach an existing root
 * view to LayoutIds.tabPager and cast the result to TabPagerBinding.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.res.LayoutIds;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final TabLayout tabLayout;

    protected TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager2 pager, TabLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;
        this.tabLayout = tabLayout;
    }

    @NonNull
    public static TabPagerBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TabPagerBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // This calls ViewDataBinding's protected static bind(Object, View, int), not the overload
        // above. The cast throws ClassCastException if the returned binding is of another type.
        return (TabPagerBinding) (bind(bindingComponent, root, LayoutIds.tabPager));
    }
}
