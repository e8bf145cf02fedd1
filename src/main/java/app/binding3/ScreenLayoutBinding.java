/*
 * Binds a screen made of a coordinator root, an included app-bar layout and a list view, with no
 * variables of its own. The app-bar binding is treated as a child: invalidation, pending checks,
 * binding passes and the lifecycle owner are all forwarded to it. dirtyFlags tracks only this
 * level's own invalidation bit and the app-bar change bit.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.config2.LayoutIds;
import app.databinding.common.ToolbarBindingBase;
import app.ids.ViewIds;

public class ScreenLayoutBinding extends ContentListBinding {
  /**
   * Include group 0 is the root: common_appbar_layout fills slot 1, and listView, found by its
   * view id, fills slot 2, leaving slot 0 for the root.
   */
  private static final IncludedLayouts INCLUDED_LAYOUTS = new IncludedLayouts(3);
  
  private static final SparseIntArray VIEW_ID_MAP;
  
  private final CoordinatorLayout coordinatorLayout;
  
  private long dirtyFlags = -1L;
  
  static {
    INCLUDED_LAYOUTS.setIncludes(0, new String[] { "common_appbar_layout" }, new int[] { 1 }, new int[] { LayoutIds.commonAppbarLayout });
    VIEW_ID_MAP = new SparseIntArray();
    VIEW_ID_MAP.put(ViewIds.listView, 2);
  }
  
  public ScreenLayoutBinding(@NonNull DataBindingComponent paramDataBindingComponent, @NonNull View paramView) {
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 3, INCLUDED_LAYOUTS, VIEW_ID_MAP));
  }
  
  private ScreenLayoutBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    // One listener slot, 0, is reserved for the app bar, and setContainedBinding registers appBar
    // as a child of this binding.
    super(paramDataBindingComponent, paramView, 1, (ToolbarBindingBase)paramArrayOfObject[1], (ListView)paramArrayOfObject[2]);
    setContainedBinding(this.appBar);
    this.coordinatorLayout = (CoordinatorLayout)paramArrayOfObject[0];
    this.coordinatorLayout.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  /**
   * Slot 0 handler: a whole-value change (property id 0) of the app bar marks bit 0x1.
   */
  private boolean onAppBarChanged(ToolbarBindingBase paramToolbarBindingBase, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.dirtyFlags |= 0x1L;
      return true;
    } 
  }
  
  /**
   * Clears the flags and then runs any pending work in appBar, since nothing at this level binds
   * data itself.
   */
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    } 
    executeBindingsOn((ViewDataBinding)this.appBar);
  }
  
  /**
   * Pending if this level has bits set or appBar has pending work of its own.
   */
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
    } 
    if (this.appBar.hasPendingBindings())
      return true; 
    return false;
  }
  
  /**
   * Sets bit 0x2 and also invalidates appBar, so both rebuild on the next pass.
   */
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 2L;
    } 
    this.appBar.invalidateAll();
    requestRebind();
  }
  
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    switch (paramInt1) {
      default:
        return false;
      case 0:
        break;
    } 
    return onAppBarChanged((ToolbarBindingBase)paramObject, paramInt2);
  }
  
  /**
   * Forwards the owner so the included app bar observes the same lifecycle as this screen.
   */
  public void setLifecycleOwner(LifecycleOwner paramLifecycleOwner) {
    super.setLifecycleOwner(paramLifecycleOwner);
    this.appBar.setLifecycleOwner(paramLifecycleOwner);
  }
  
  /**
   * No variables are declared, so any id is accepted with true and the value is dropped.
   */
  public boolean setVariable(int paramInt, @Nullable Object paramObject) {
    return true;
  }
}
