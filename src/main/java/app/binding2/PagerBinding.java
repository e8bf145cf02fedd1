/*
 * Declares the views and variables of a paged screen: a ViewPager2, a page header, a counter text
 * and a primary button, bound to a presenter, a page position and a visibility flag. The static
 * bind methods attach to a view inflated from LayoutIds.pager, and PagerBindingImpl implements the
 * setters.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import ids.LayoutIds;

import app.claims.Presenter;

public abstract class PagerBinding extends ViewDataBinding {
    public final TextView counterText;
    public final View pageHeader;
    public final ViewPager2 pager;
    public final Button primaryButton;
    protected Presenter presenter;
    protected int position;
    protected boolean visible;

    protected PagerBinding(Object _bindingComponent, View _root, int _localFieldCount, Button primaryButton, View pageHeader, TextView counterText, ViewPager2 pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.pageHeader = pageHeader;
        this.counterText = counterText;
        this.pager = pager;
    }

    public static PagerBinding bind(View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    public static PagerBinding bindViewWithComponent(View view, Object bindingComponent) {
        // The cast holds only for a view inflated from LayoutIds.pager; bind supplies
        // DataBindingUtil's default component.
        return (PagerBinding) bind(bindingComponent, view, LayoutIds.pager);
    }

    public abstract void setPosition(int position);

    public abstract void setPresenter(Presenter presenter);

    public abstract void setVisible(boolean visible);
}
