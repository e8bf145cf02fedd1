/*
 * Declares the bound views of the trans_frame layout and a bindable FrameModel, and gives static
 * helpers that bind an existing view to that layout. FrameBindingImpl fills the view fields from
 * its mapped view array and implements setFrameModel.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.ixlatro.FrameModel;

public abstract class FrameBinding extends ViewDataBinding {
    public final Button mCloseButton;
    public final Guideline mTopGuide;
    public final FrameLayout mContainer;
    public final RecyclerView mRecycler;
    public final Guideline mBottomGuide;
    @Bindable
    protected FrameModel mFrameModel;

    protected FrameBinding(Object bindingComponent, View root, int localFieldCount
            , Button mCloseButton, Guideline mTopGuide, FrameLayout mContainer, RecyclerView mRecycler
            , Guideline mBottomGuide) {
        super(bindingComponent, root, localFieldCount);
        this.mCloseButton = mCloseButton;
        this.mTopGuide = mTopGuide;
        this.mContainer = mContainer;
        this.mRecycler = mRecycler;
        this.mBottomGuide = mBottomGuide;
    }

    @NonNull
    public static FrameBinding inflateBinding(@NonNull View view) {
        // Delegates to bindWithComponent with the default component from DataBindingUtil.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static FrameBinding bindWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // bind looks up the binding for the view against the trans_frame layout id; the cast
        // assumes that layout yields a FrameBinding.
        return (FrameBinding) bind(bindingComponent, view, R.layout.trans_frame);
    }

    public abstract void setFrameModel(@Nullable FrameModel frameModel);
}
