/*
 * Abstract base holding references to the home screen's views. These are an included toolbar
 * binding, three relative layouts, two list views, a button, two image views, three text views and
 * a floating action button. The constructor only stores what the subclass passes, so which
 * laid-out view backs each field is fixed by the subclass's slot casts. The fields are public and
 * final, so screen code reads the views directly.
 */
package app.binding4;

import android.view.View;

import androidx.annotation.NonNull;

import app.databinding.common.ToolbarBindingBase;

public abstract class HomeScreenBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final ToolbarBindingBase toolbarBinding;
    @NonNull
    public final android.widget.RelativeLayout emptyStateLayout;
    @NonNull
    public final android.widget.Button actionButton;
    @NonNull
    public final android.widget.ImageView avatarView;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;
    @NonNull
    public final android.widget.RelativeLayout contentLayout;
    @NonNull
    public final android.widget.ImageView headerImage;
    @NonNull
    public final android.widget.ListView listView;
    @NonNull
    public final android.widget.RelativeLayout footerLayout;
    @NonNull
    public final android.widget.TextView footerText;
    @NonNull
    public final android.widget.ListView primaryList;
    protected HomeScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ToolbarBindingBase toolbarBinding
        , android.widget.RelativeLayout emptyStateLayout
        , android.widget.Button actionButton
        , android.widget.ImageView avatarView
        , android.widget.TextView titleView
        , android.widget.TextView subtitleView
        , com.google.android.material.floatingactionbutton.FloatingActionButton fab
        , android.widget.RelativeLayout contentLayout
        , android.widget.ImageView headerImage
        , android.widget.ListView listView
        , android.widget.RelativeLayout footerLayout
        , android.widget.TextView footerText
        , android.widget.ListView primaryList
    ) {
        // _localFieldCount is passed on unchanged; HomeCoordinatorBinding passes 1 for its
        // observed toolbar binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarBinding = toolbarBinding;
        this.emptyStateLayout = emptyStateLayout;
        this.actionButton = actionButton;
        this.avatarView = avatarView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.fab = fab;
        this.contentLayout = contentLayout;
        this.headerImage = headerImage;
        this.listView = listView;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.primaryList = primaryList;
    }
}
