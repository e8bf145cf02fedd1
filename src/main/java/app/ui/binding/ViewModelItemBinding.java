/*
 * Binds an OverlayViewModel to a RelativeLayout that holds two ImageViews and a TextView.
 * setViewModel and property changes from the model set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits and updates only the views whose inputs
 * changed: the text views and margins for text changes, and which image is shown and spinning for
 * loading changes.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.ralralia.core.legacy.KeypadCodes;
import jp.ralralia.core.legacy.LegacyDimenIds;
import jp.ralralia.core.legacy.MessageOverlayView;

public class ViewModelItemBinding extends ViewModelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No lookups by id: mapBindings fills all four slots from the views' binding tags.
        sViewsWithIds = null;
    }

    private final RelativeLayout mboundView0;
    /**
     * Slot 2 is shown when the model is not loading; the inherited imageView in slot 1 is shown
     * and spinning while it loads.
     */
    private final ImageView mboundView1;
    private final TextView mboundView2;
    /**
     * Bits: 0x1 means the model was replaced or fully changed, 0x2 and 0x4 mean single-property
     * changes, and 0x8 means invalidateAll; -1 marks everything pending until the constructor runs
     * invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ViewModelItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewModelItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves local field 0 for observing the view model.
        super(bindingComponent, root, 1,
                (ImageView) bindings[1]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[3];
        this.mboundView2.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone matches both the 0xb and 0xd masks, so a full invalidate refreshes every
            // view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the CODE_TEN variable id is accepted; any other id returns false, so the caller
        // knows the variable was not set.
        if (KeypadCodes.CODE_TEN == variableId) {
            setViewModel((MessageOverlayView.OverlayViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(MessageOverlayView.OverlayViewModel ViewModel) {
        // Moves the change listener from the old model to the new one on local field 0, so later
        // property changes arrive in onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(KeypadCodes.CODE_TEN);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((MessageOverlayView.OverlayViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(MessageOverlayView.OverlayViewModel ViewModel, int fieldId) {
        // Each property id gets its own bit: CODE_FORTY_ONE feeds the text branch of
        // executeBindings and CODE_SIXTY_NINE the loading branch.
        if (fieldId == KeypadCodes.NO_KEY) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == KeypadCodes.CODE_FORTY_ONE) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == KeypadCodes.CODE_SIXTY_NINE) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so a change that arrives during this pass
        // sets fresh bits and is handled by the next pass rather than lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MessageOverlayView.OverlayViewModel ViewModel = this.viewModel;
        float iconBottomMargin = 0;
        String viewModelText = null;
        float spinnerBottomMargin = 0;
        int textVisibility = 0;
        int iconVisibility = 0;
        boolean viewModelLoading = false;
        int spinnerVisibility = 0;

        // 0xf is the union of all four bits; with none set, nothing is read or applied.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xb is 0x8, 0x2 and 0x1 combined. Example: a lone CODE_FORTY_ONE change leaves the
            // flags at 0x2, which passes this test but fails the 0xd test, so only the
            // text-related views update.
            if ((dirtyFlags & 0xbL) != 0) {

                // read ViewModel.text
                viewModelText = (ViewModel != null) ? ViewModel.text : null;
                // A null model or null text counts as length 0, so empty or missing text hides the
                // TextView and selects the without-text margins for both images.
                boolean textIsNotEmpty = (viewModelText != null ? viewModelText.length() : 0) > 0;
                if ((dirtyFlags & 0xbL) != 0) {
                    if (textIsNotEmpty) {
                        dirtyFlags |= 0x20a0L;
                    } else {
                        dirtyFlags |= 0x1050L;
                    }
                }

                iconBottomMargin = mboundView1.getResources().getDimension(textIsNotEmpty ? LegacyDimenIds.marginWithText : LegacyDimenIds.marginWithoutText);
                spinnerBottomMargin = textIsNotEmpty ? imageView.getResources().getDimension(LegacyDimenIds.marginWithText) : imageView.getResources().getDimension(LegacyDimenIds.marginWithoutText);
                textVisibility = textIsNotEmpty ? android.view.View.VISIBLE : android.view.View.GONE;
            }

            if ((dirtyFlags & 0xdL) != 0) {

                // read ViewModel.loading
                viewModelLoading = (ViewModel != null) ? ViewModel.loading : false;
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModelLoading) {
                        dirtyFlags |= 0xa00L;
                    } else {
                        dirtyFlags |= 0x500L;
                    }
                }

                // After this branch is applied, exactly one image is visible: loading shows
                // imageView and hides mboundView1, and otherwise the reverse.
                iconVisibility = viewModelLoading ? android.view.View.GONE : android.view.View.VISIBLE;
                spinnerVisibility = viewModelLoading ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            MessageOverlayView.setBottomMargin(this.mboundView1, iconBottomMargin);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelText);
            this.mboundView2.setVisibility(textVisibility);
            MessageOverlayView.setBottomMargin(this.imageView, spinnerBottomMargin);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.mboundView1.setVisibility(iconVisibility);
            this.imageView.setVisibility(spinnerVisibility);
            MessageOverlayView.setSpinning(this.imageView, viewModelLoading);
        }
    }
}
