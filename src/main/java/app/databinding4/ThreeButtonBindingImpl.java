/*
 * Wires three buttons to a ButtonViewModel: firstButton calls onUnmatchClicked, secondButton
 * onNewTransactionClicked and thirdButton onSearchClicked. Listeners are attached only on a full
 * rebind (bit 0x2) and read mViewModel at click time. A model given to setViewModel, which sets
 * bit 0x1, therefore takes effect on the next click with no rebinding. Clicks that arrive while no
 * model is set are ignored.
 */
package app.databinding4;

import app.callback.OnClickCallback;
import app.upload.BindingIds;
import app.upload.ButtonViewModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class ThreeButtonBindingImpl extends ThreeButtonBinding implements OnClickCallback.Listener {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // views
  private final ConstraintLayout mboundView0;

  // listeners
  private final View.OnClickListener mCallback1;
  private final View.OnClickListener mCallback3;
  private final View.OnClickListener mCallback2;

  private long mDirtyFlags = -1L;

  public ThreeButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
    // There are four slots: the root in slot 0 and the three buttons in slots 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ThreeButtonBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order is reversed: firstButton is slot 3, secondButton slot 2 and thirdButton slot 1.
    super(bindingComponent, root, 0
        , (Button) bindings[3]
        , (Button) bindings[2]
        , (Button) bindings[1]
        );
    this.firstButton.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.secondButton.setTag(null);
    this.thirdButton.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new OnClickCallback(this, 2);
    mCallback3 = new OnClickCallback(this, 3);
    mCallback2 = new OnClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // sourceId is the id given to OnClickCallback. Any id other than 1, 2 or 3 matches no case and
    // does nothing.
    switch(sourceId) {
      case 2: {
        // localize variables for thread safety
        // viewModel
        ButtonViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




          viewModel.onNewTransactionClicked();
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        // viewModel
        ButtonViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




          viewModel.onUnmatchClicked();
        }
        break;
      }
      case 1: {
        // localize variables for thread safety
        // viewModel
        ButtonViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




          viewModel.onSearchClicked();
        }
        break;
      }
    }
  }

  @Override
  public void setViewModel(ButtonViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only bit 0x2 from invalidateAll attaches the listeners, and the constructor sets it once.
    if ((dirtyFlags & 0x2L) != 0) {

      this.firstButton.setOnClickListener(mCallback3);
      this.secondButton.setOnClickListener(mCallback1);
      this.thirdButton.setOnClickListener(mCallback2);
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
      setViewModel((ButtonViewModel) variable);
    }
    else {
      // Any other id returns false and leaves the model unchanged.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
