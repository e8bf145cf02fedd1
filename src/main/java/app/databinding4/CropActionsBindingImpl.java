/*
 * Connects the crop screen's buttons to a CropActionsHandler. The constructor maps six view slots,
 * creates three OnClickCallback listeners with fixed ids, and invalidates. On a full rebind,
 * executeBindings attaches those listeners and the tinted rotate and confirm icons. Each click
 * comes back through _internalCallbackOnClick, which calls whichever handler is stored at that
 * moment. Dirty bit 0x1 records a handler change and bit 0x2 a full rebind.
 */
package app.databinding4;

import app.callback.OnClickCallback;
import androidx.appcompat.content.res.AppCompatResources;
import app.resources3.DrawableResourceIds;
import app.resources3.ResourceIds;
import app.ui.adapters.TextBinder;
import app.upload.BindingIds;
import app.upload.CropActionsHandler;
import app.upload.ViewIds;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CropActionsBindingImpl extends CropActionsBinding implements OnClickCallback.Listener {

  private static final ViewDataBinding.IncludedLayouts sIncludes =
          null;
  /**
   * Only the crop view and the title are found by id, in slots 4 and 5; slots 0 to 3 come from
   * binding tags.
   */
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(ViewIds.cropView, 4);
    sViewsWithIds.put(ViewIds.titleView, 5);
  }

  // views
  private final android.widget.LinearLayout rootLayout;
  // listeners
  private final android.view.View.OnClickListener confirmListener;
  /**
   * Each listener's id selects its case in _internalCallbackOnClick: 1 is the fab, 2 the confirm
   * button and 3 the rotate button.
   */
  private final android.view.View.OnClickListener rotateListener;
  private final android.view.View.OnClickListener fabListener;

  public CropActionsBindingImpl(
          final DataBindingComponent bindingComponent,
          final View root
  ) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(
            bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private CropActionsBindingImpl(
          final DataBindingComponent bindingComponent,
          final View root, final Object[] bindings
  ) {
    // The base constructor expects fab, title, crop view, rotate and confirm, which are slots 1,
    // 5, 4, 3 and 2.
    super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton
            .FloatingActionButton) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (com.isseiaoki.simplecropview.CropImageView) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]);

    this.fab.setTag(null);

    this.rotateButton.setTag(null);

    this.rootLayout = (android.widget
            .LinearLayout) bindings[0];
    this.rootLayout.setTag(null);

    this.confirmButton.setTag(null);

    setRootTag(root);
    // listeners
    confirmListener = new OnClickCallback(this, 2);
    rotateListener = new OnClickCallback(this, 3);
    fabListener = new OnClickCallback(this, 1);
    invalidateAll();
  }

  private long mDirtyFlags = -1L;

  /**
   * @return Whether any of the data in the object has been changed
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigning rather than OR-ing replaces any pending handler bit with the full-rebind bit.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId,
                                  final Object object, final int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(final int variableId, final Object variable) {
    boolean variableSet = true;
    // Only BindingIds.handler is accepted; any other id returns false, and a value that is not a
    // CropActionsHandler fails the cast.
    if (BindingIds.handler == variableId) {
      setHandler((CropActionsHandler) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHandler(final CropActionsHandler handler) {
    this.handler = handler;
    synchronized (this) {
      // executeBindings never tests 0x1, so a handler change alone reapplies nothing; the new
      // handler is picked up on the next click.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.handler);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The flags are copied and cleared under the lock, so a setter that runs during this pass
      // marks a new pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    // After setHandler alone the flags are 0x1 and this block is skipped. After construction or
    // invalidateAll they are 0x2, so listeners and icons are set.
    if ((dirtyFlags & 0x2L) != 0) {
      this.fab.setOnClickListener(fabListener);
      this.rotateButton.setOnClickListener(rotateListener);
      TextBinder.setIconWithTint(this.rotateButton,
              AppCompatResources.getDrawable(this.rotateButton.getContext(), DrawableResourceIds.actionIcon),
              ViewDataBinding.getColorFromResource(this.rotateButton, ResourceIds.buttonIconTint));
      this.confirmButton.setOnClickListener(confirmListener);
      TextBinder.setIconWithTint(this.confirmButton,
              AppCompatResources.getDrawable(this.confirmButton.getContext(), DrawableResourceIds.confirmIcon),
              ViewDataBinding.getColorFromResource(this.confirmButton, ResourceIds.buttonIconTint));
    }
  }

  @Override
  public final void _internalCallbackOnClick(final int localFieldId, final View callbackArg_0) {
    // Read once so the null check and the call use the same handler even if setHandler runs in
    // between.
    final CropActionsHandler handler = this.handler;
    switch (localFieldId) {
      default: {
        break;
      }
      case 2 : {
        if (handler != null) {
          handler.onSaveAndReturn();
        }
        break;
      }
      // The rotate button's id lands here and calls onCancel.
      case 3 : {
        if (handler != null) {
          handler.onCancel();
        }
        break;
      }
      case 1 : {
        if (handler != null) {
          handler.onSaveAndContinue();
        }
        break;
      }
    }
  }
}
