/*
 * Maps the receipt image layout into a root frame and the receipt image view, which is found by
 * id. With no variables or expressions, executeBindings only clears the dirty flag.
 * hasPendingBindings is therefore true only from construction or invalidateAll until the next
 * pass.
 */
package app.databinding4;

import app.upload.ViewIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import jp.ralralia.receipt.ReceiptImageView;

public class ReceiptImageBindingImpl extends ReceiptImageBinding {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The image view goes into slot 1 and the root frame into slot 0.
    sViewsWithIds.put(ViewIds.receiptImage, 1);
  }

  // views
  private final FrameLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ReceiptImageBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ReceiptImageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ReceiptImageView) bindings[1]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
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
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Every id is reported as set, and nothing is stored, because this class has no variable
      // field.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
