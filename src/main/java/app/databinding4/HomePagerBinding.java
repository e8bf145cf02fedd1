/*
 * Exposes the FloatingActionButton and ViewPager2 of the home_pager layout with two bound
 * variables: a HomePagerState that receives the button's click and a flag that hides the button.
 * HomePagerBindingImpl implements the setters, and bind attaches a binding to an inflated view of
 * that layout.
 */
package app.databinding4;

import app.upload.HomePagerState;
import app.upload.LayoutIds;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class HomePagerBinding extends ViewDataBinding {

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final ViewPager2 pager;

    /**
     * Read only at click time, so replacing it changes which state receives the next click without
     * needing a rebind.
     */
    protected HomePagerState homePagerState = null;

    protected boolean fabHidden = false;

    protected HomePagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FloatingActionButton fab, ViewPager2 pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fab = fab;
        this.pager = pager;
    }

    public abstract void setHomePagerState(@Nullable HomePagerState homePagerState);

    public abstract void setFabHidden(boolean fabHidden);

    @NonNull
    public static HomePagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomePagerBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        return (HomePagerBinding)bind(_bindingComponent, view, LayoutIds.home_pager);
    }
}
