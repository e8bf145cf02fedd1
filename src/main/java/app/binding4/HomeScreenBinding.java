package app.binding4;

import android.view.View;

import androidx.annotation.NonNull;

import app.databinding.common.ToolbarBindingBase;

/**
 * Holds the home screen views, including the included toolbar binding. The fields are final and
 * set once by a concrete subclass.
 */
public abstract class HomeScreenBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final ToolbarBindingBase toolbarBinding;
    @NonNull
    public final android.widget.RelativeLayout availableLayout;
    @NonNull
    public final android.widget.Button updateAllButton;
    @NonNull
    public final android.widget.ImageView heroImageView;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView subtitle;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;
    @NonNull
    public final android.widget.RelativeLayout emptyLayout;
    @NonNull
    public final android.widget.ImageView emptyImageView;
    @NonNull
    public final android.widget.ListView availableList;
    @NonNull
    public final android.widget.RelativeLayout unavailableLayout;
    @NonNull
    public final android.widget.TextView unavailableText;
    @NonNull
    public final android.widget.ListView unlinkedList;
    /**
     * The parameters are positional. A subclass casts bindings[] by index into this order, so
     * swapping two same-typed parameters, such as the layouts or the lists, compiles but binds the
     * wrong views.
     */
    protected HomeScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ToolbarBindingBase toolbarBinding
        , android.widget.RelativeLayout availableLayout
        , android.widget.Button updateAllButton
        , android.widget.ImageView heroImageView
        , android.widget.TextView title
        , android.widget.TextView subtitle
        , com.google.android.material.floatingactionbutton.FloatingActionButton fab
        , android.widget.RelativeLayout emptyLayout
        , android.widget.ImageView emptyImageView
        , android.widget.ListView availableList
        , android.widget.RelativeLayout unavailableLayout
        , android.widget.TextView unavailableText
        , android.widget.ListView unlinkedList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // toolbarBinding is a nested binding, not a view. A subclass must register it as a
        // contained binding so its changes propagate.
        this.toolbarBinding = toolbarBinding;
        this.availableLayout = availableLayout;
        this.updateAllButton = updateAllButton;
        this.heroImageView = heroImageView;
        this.title = title;
        this.subtitle = subtitle;
        this.fab = fab;
        this.emptyLayout = emptyLayout;
        this.emptyImageView = emptyImageView;
        this.availableList = availableList;
        this.unavailableLayout = unavailableLayout;
        this.unavailableText = unavailableText;
        this.unlinkedList = unlinkedList;
    }
}
