/*
 * Binds the camera preview layout so that clicking the fab calls takePhoto on the current view
 * model. Dirty bits record pending work: 0x1 means a new view model and 0x2 means a full rebind.
 * executeBindings takes and clears them under the lock. Only a full rebind attaches the click
 * listener, and that listener reads mViewModel at click time, so swapping the model needs no
 * rebinding.
 */
package app.databinding4;

import app.callback.OnClickCallback;
import app.upload.BindingIds;
import app.upload.CameraViewModel;
import app.upload.ViewIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CameraPreviewBindingImpl extends CameraPreviewBinding implements OnClickCallback.Listener {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The preview view is found by id and placed in slot 2. Slot 0 holds the root and slot 1 holds
    // the fab.
    sViewsWithIds.put(ViewIds.cameraPreview, 2);
  }

  // views
  private final ConstraintLayout mboundView0;

  // listeners
  private final View.OnClickListener mCallback3;

  /**
   * Every bit starts set, and the constructor's invalidateAll then narrows the flags to 0x2.
   */
  private long mDirtyFlags = -1L;

  public CameraPreviewBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private CameraPreviewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (FloatingActionButton) bindings[1]
        , (PreviewView) bindings[2]
        );
    this.fab.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback3 = new OnClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    CameraViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    // A click that comes before any setViewModel, or after the model is set to null, does nothing.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {




      viewModel.takePhoto();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only bit 0x2 from invalidateAll attaches the listener. A view-model change (0x1) alone skips
    // this step.
    if ((dirtyFlags & 0x2L) != 0) {

      this.fab.setOnClickListener(mCallback3);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BindingIds.viewModel == variableId) {
      setViewModel((CameraViewModel) variable);
    }
    else {
      // Any other id returns false, so the caller knows the variable was not taken.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(CameraViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // This bit marks the model dirty and schedules a rebind, but no step in executeBindings is
      // keyed to 0x1.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
