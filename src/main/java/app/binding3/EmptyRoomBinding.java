/*
 * Abstract binding base for a screen with a frame container, an empty-state view, a title, a
 * floating action button and a list. It also holds four bindable values: loading, hasItems, active
 * and a NewEntryListener. The getters read the protected fields directly, while the setters are
 * left abstract for the concrete binding to implement. The static bind methods attach to an
 * inflated view through the empty room layout id.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class EmptyRoomBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final jp.ralralia.core.legacy.MTEmptyRoomView emptyRoomView;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    /**
     * These fields are protected, so the concrete binding writes them in its setters and reads
     * them in executeBindings.
     */
    @Bindable
    protected boolean mLoading;
    @Bindable
    protected quanelix.NewEntryListener mViewModel;
    @Bindable
    protected boolean mHasItems;
    @Bindable
    protected boolean mActive;

    protected EmptyRoomBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout container
        , jp.ralralia.core.legacy.MTEmptyRoomView emptyRoomView
        , android.widget.TextView title
        , com.google.android.material.floatingactionbutton.FloatingActionButton fab
        , androidx.recyclerview.widget.RecyclerView list
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.emptyRoomView = emptyRoomView;
        this.title = title;
        this.fab = fab;
        this.list = list;
    }
    public boolean getLoading() { return mLoading; }
    @Nullable
    public quanelix.NewEntryListener getViewModel() { return mViewModel; }
    public boolean getHasItems() { return mHasItems; }
    public boolean getActive() { return mActive; }
    public abstract void setLoading(boolean Loading);
    public abstract void setViewModel(@Nullable quanelix.NewEntryListener ViewModel);
    public abstract void setHasItems(boolean HasItems);
    public abstract void setActive(boolean Active);
    public static EmptyRoomBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static EmptyRoomBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The two-argument form accepts a null component; the one-argument form supplies
        // DataBindingUtil's default component.
        return (EmptyRoomBinding)bind(bindingComponent, view, app.config2.LayoutIds.emptyRoom);
    }
}
