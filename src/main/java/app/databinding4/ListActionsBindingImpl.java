/*
 * Connects the list screen's two buttons to a ListActionsHandler. Views are mapped into six slots
 * and two OnClickCallback listeners are made with fixed ids. On a full rebind, executeBindings
 * attaches the listeners and sets tinted icons. Clicks return through _internalCallbackOnClick,
 * which reads the handler current at that moment. Dirty bit 0x1 records a handler change and 0x2 a
 * full rebind.
 */
package app.databinding4;

import app.callback.OnClickCallback;
import androidx.appcompat.content.res.AppCompatResources;
import app.resources3.DrawableResourceIds;
import app.resources3.ResourceIds;
import app.ui.adapters.TextBinder;
import app.upload.BindingIds;
import app.upload.ListActionsHandler;
import app.upload.ViewIds;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ListActionsBindingImpl extends ListActionsBinding implements OnClickCallback.Listener {

  private static final ViewDataBinding.IncludedLayouts sIncludes =
          null;
  /**
   * Slots 3, 4 and 5 are found by id, and the id named divider fills slot 5, which the base
   * constructor receives as separator. Slots 0 to 2 come from binding tags.
   */
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(ViewIds.bottomBar, 3);
    sViewsWithIds.put(ViewIds.recyclerView, 4);
    sViewsWithIds.put(ViewIds.divider, 5);
  }

  // views
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  // listeners
  private final android.view.View.OnClickListener secondButtonListener;
  /**
   * Id 1 belongs to the second button and 2 to the first; _internalCallbackOnClick has to keep the
   * same mapping.
   */
  private final android.view.View.OnClickListener firstButtonListener;

  public ListActionsBindingImpl(
          final DataBindingComponent bindingComponent,
          final View root
  ) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(
            bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ListActionsBindingImpl(
          final DataBindingComponent bindingComponent,
          final View root, final Object[] bindings
  ) {
    // The base constructor's order is first button, separator, recycler view, second button,
    // bottom bar, which are slots 2, 5, 4, 1 and 3.
    super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.view.View) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.Button) bindings[1]
            , (android.view.View) bindings[3]);

    this.firstButton.setTag(null);

    this.rootLayout = (androidx
            .constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);

    this.secondButton.setTag(null);

    setRootTag(root);
    // listeners
    secondButtonListener = new OnClickCallback(this, 1);
    firstButtonListener = new OnClickCallback(this, 2);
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
      // Assigning replaces a pending handler bit with the full-rebind bit.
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
    // Any id other than BindingIds.handler returns false, and a value of another type fails the
    // cast.
    if (BindingIds.handler == variableId) {
      setHandler((ListActionsHandler) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHandler(final ListActionsHandler handler) {
    this.handler = handler;
    synchronized (this) {
      // No binding step tests 0x1, so a new handler takes effect through the click path rather
      // than by rebinding listeners.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.handler);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    // Runs after construction and after invalidateAll; a setHandler call alone leaves only 0x1 set
    // and skips this block.
    if ((dirtyFlags & 0x2L) != 0) {
      this.firstButton.setOnClickListener(firstButtonListener);
      TextBinder.setIconWithTint(this.firstButton,
              AppCompatResources.getDrawable(this.firstButton.getContext(), DrawableResourceIds.actionIcon),
              ViewDataBinding.getColorFromResource(this.firstButton, ResourceIds.buttonIconTint));
      this.secondButton.setOnClickListener(secondButtonListener);
      TextBinder.setIconWithTint(this.secondButton,
              AppCompatResources.getDrawable(this.secondButton.getContext(), DrawableResourceIds.secondButtonIcon),
              ViewDataBinding.getColorFromResource(this.secondButton, ResourceIds.buttonIconTint));
    }
  }

  @Override
  public final void _internalCallbackOnClick(final int localFieldId, final View callbackArg_0) {
    // Ids other than 1 and 2 are ignored.
    if (localFieldId != 1) {
      if (localFieldId == 2) {
        // The handler is read once per click so the null check and the call see the same
        // reference.
        final ListActionsHandler handler = this.handler;
        if (handler != null) {
          handler.onFirstButtonClick();
        }
      }
    } else {
      final ListActionsHandler handler = this.handler;
      if (handler != null) {
        handler.onSecondButtonClick();
      }
    }
  }
}
