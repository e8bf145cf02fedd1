/*
 * Builds the card action binding from an inflated root. Views are collected into a four-slot array
 * and passed to the base constructor, and a binding pass gives the action button its tinted icon.
 * With no variables and no observed fields, the only state is one dirty bit, set by invalidateAll
 * and cleared when bindings run.
 */
package app.databinding4;

import androidx.appcompat.content.res.AppCompatResources;
import app.resources3.DrawableResourceIds;
import app.resources3.ResourceIds;
import app.ui.adapters.TextBinder;
import app.upload.ViewIds;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CardActionBindingImpl extends CardActionBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes =
          null;
  /**
   * Maps view ids to array slots: icon goes to slot 2 and divider to slot 3, while slots 0 and 1,
   * the card and the button, are found through their binding tags.
   */
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(ViewIds.icon, 2);
    sViewsWithIds.put(ViewIds.divider, 3);
  }

  public CardActionBindingImpl(
          final DataBindingComponent bindingComponent,
          final View root
  ) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(
            bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private CardActionBindingImpl(
          final DataBindingComponent bindingComponent,
          final View root, final Object[] bindings
  ) {
    // Slot indices must line up with sViewsWithIds and with the base constructor's order, which
    // takes divider before icon, so slot 3 comes before slot 2 here.
    super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.Button) bindings[1]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[2]);

    // Clears the binding tags that mapBindings used to locate the card and the button.
    this.card.setTag(null);

    this.actionButton.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  /**
   * Starting at -1 keeps hasPendingBindings true until the first binding pass.
   */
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
      mDirtyFlags = 0x1L;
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
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    // Bit 0x1 is set only by invalidateAll, so the icon and tint are loaded once after
    // construction and again after each later invalidateAll.
    if ((dirtyFlags & 0x1L) != 0) {
      TextBinder.setIconWithTint(this.actionButton,
              AppCompatResources.getDrawable(this.actionButton.getContext(), DrawableResourceIds.cardActionIcon),
              ViewDataBinding.getColorFromResource(this.actionButton, ResourceIds.buttonIconTint));
    }
  }
}
