/*
 * Binds four buttons. On a full rebind, each button gets its own icon drawable tinted with the
 * shared button tint colour. Whenever the enabled flag or a full rebind is pending, the second
 * button's visibility follows that flag. Bit 0x1 marks an enabled change and 0x2 marks a full
 * rebind. executeBindings takes and clears them under the lock, resolves resources, and then
 * applies them.
 */
package app.databinding4;

import app.resources3.DrawableResourceIds;
import app.resources3.ResourceIds;
import androidx.appcompat.content.res.AppCompatResources;
import app.upload.BindingIds;
import app.ui.adapters.TextBinder;
import app.ui.adapters.ViewBinder;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FourButtonBindingImpl extends FourButtonBinding {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // views
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public FourButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
    // There are five slots: the root in slot 0 and the four buttons in slots 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FourButtonBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The buttons do not follow slot order: firstButton is slot 3, secondButton slot 1,
    // thirdButton slot 2 and fourthButton slot 4.
    super(bindingComponent, root, 0
        , (Button) bindings[3]
        , (Button) bindings[1]
        , (Button) bindings[2]
        , (Button) bindings[4]
        );
    this.firstButton.setTag(null);
    this.secondButton.setTag(null);
    this.thirdButton.setTag(null);
    this.fourthButton.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // This is read outside the lock, so the pass applies whatever value was last set.
    boolean enabled = mEnabled;
    Drawable dirt = null;
    int dirtTint = 0;
    Drawable count = null;
    int countTint = 0;
    Drawable share = null;
    int shareTint = 0;
    Drawable fabLongPressNoticeIcon = null;
    int fabLongPressNoticeIconTint = 0;

    // Icons and tints come only from resources and do not depend on enabled, so they are loaded
    // only on a full rebind.
    if ((dirtyFlags & 0x2L) != 0) {

      dirt = AppCompatResources.getDrawable(firstButton.getContext(), DrawableResourceIds.firstButtonIcon);
      dirtTint = ViewDataBinding.getColorFromResource(firstButton, ResourceIds.buttonIconTint);
      count = AppCompatResources.getDrawable(secondButton.getContext(), DrawableResourceIds.secondButtonIcon);
      countTint = ViewDataBinding.getColorFromResource(secondButton, ResourceIds.buttonIconTint);
      share = AppCompatResources.getDrawable(thirdButton.getContext(), DrawableResourceIds.thirdButtonIcon);
      shareTint = ViewDataBinding.getColorFromResource(thirdButton, ResourceIds.buttonIconTint);
      fabLongPressNoticeIcon = AppCompatResources.getDrawable(fourthButton.getContext(), DrawableResourceIds.fourthButtonIcon);
      fabLongPressNoticeIconTint = ViewDataBinding.getColorFromResource(fourthButton, ResourceIds.buttonIconTint);
    }
    if ((dirtyFlags & 0x2L) != 0) {

      TextBinder.setIconWithTint(this.firstButton, dirt, dirtTint);
      TextBinder.setIconWithTint(this.secondButton, count, countTint);
      TextBinder.setIconWithTint(this.thirdButton, share, shareTint);
      TextBinder.setIconWithTint(this.fourthButton, fabLongPressNoticeIcon, fabLongPressNoticeIconTint);
    }
    // The 0x3 mask covers both bits. For example, setEnabled(false) leaves the flags at 0x1. Since
    // 0x1 & 0x2 is 0, the icons are skipped, but 0x1 & 0x3 is 1, so the second button's visibility
    // is updated.
    if ((dirtyFlags & 0x3L) != 0) {

      ViewBinder.setVisible(this.secondButton, enabled);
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
      // This assignment overwrites any pending 0x1 bit. That is harmless, because every step
      // guarded by 0x1 is also covered by 0x2.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BindingIds.enabled == variableId) {
      // The cast unboxes the value, so a null argument throws NullPointerException and a
      // non-Boolean argument throws ClassCastException.
      setEnabled((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEnabled(boolean enabled) {
    this.mEnabled = enabled;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.enabled);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
