/*
 * Binds the list screen. The match state drives the header's safe flag and the look of the fab,
 * title, share button, overlay and footer. The upload view data goes into the header, and the two
 * buttons call the handler's primary and secondary actions. The dirty bits are 0x1 header, 0x2
 * handler, 0x4 match state, 0x8 view data and 0x10 full rebind. executeBindings applies each group
 * when its own bit or 0x10 is set, then always runs the header's pending bindings.
 */
package app.databinding4;

import app.callback.OnClickCallback;
import app.institution.EmptyRoomModel;
import app.upload.BindingIds;
import app.upload.LayoutIds;
import app.upload.ListActionHandler;
import app.upload.ZensaRenUploadViewData;
import app.upload.ViewIds;
import app.upload.ViewStateBinder;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ListScreenBindingImpl extends ListScreenBinding implements OnClickCallback.Listener {
  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // There are nine slots in total. The root in slot 0 includes the header layout, which goes
    // into slot 6.
    sIncludes = new IncludedLayouts(9);
    sIncludes.setIncludes(0, 
            new String[] {"cloud_safe_header_view"},
            new int[] {6},
            new int[] {LayoutIds.zensaRenHeaderView});
    sViewsWithIds = new SparseIntArray();
    // The list and divider are found by id and placed in slots 7 and 8. They are only cast and
    // never bound.
    sViewsWithIds.put(ViewIds.list, 7);
    sViewsWithIds.put(ViewIds.divider, 8);
  }

  // views
  private final ConstraintLayout mboundView0;

  // listeners
  private final View.OnClickListener mCallback5;
  private final View.OnClickListener mCallback6;

  private long mDirtyFlags = -1L;

  public ListScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ListScreenBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The single observed local field is the header binding, and its changes reach onFieldChange
    // with local id 0.
    super(bindingComponent, root, 1
        , (RecyclerView) bindings[7]
        , (ZensaRenHeaderBinding) bindings[6]
        , (FloatingActionButton) bindings[1]
        , (View) bindings[8]
        , (TextView) bindings[2]
        , (FloatingActionButton) bindings[4]
        , (View) bindings[3]
        , (TextView) bindings[5]
        );
    setContainedBinding(this.header);
    this.fab.setTag(null);
    this.titleText.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.shareFab.setTag(null);
    this.overlay.setTag(null);
    this.footerText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback5 = new OnClickCallback(this, 2);
    mCallback6 = new OnClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Together with the header's invalidateAll below, this makes both bindings redraw fully on
      // the next pass.
      mDirtyFlags = 0x10L;
    }
    header.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Work pending in the header also counts, because executeBindings always runs it.
    if (header.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // The viewModel id is routed to setHandler and the uploadViewModel id to setViewModel. Each
    // setter notifies with the same id that routes to it.
    if (BindingIds.viewModel == variableId) {
      setHandler((ListActionHandler) variable);
    }
    else if (BindingIds.matchState == variableId) {
      setMatchState((EmptyRoomModel) variable);
    }
    else if (BindingIds.uploadViewModel == variableId) {
      setViewModel((ZensaRenUploadViewData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The lifecycle owner is forwarded so the header shares it with this binding.
    header.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setViewModel(ZensaRenUploadViewData ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BindingIds.uploadViewModel);
    super.requestRebind();
  }
  @Override
  public void setHandler(ListActionHandler Handler) {
    this.mHandler = Handler;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }
  @Override
  public void setMatchState(EmptyRoomModel MatchState) {
    this.mMatchState = MatchState;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BindingIds.matchState);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the header, is handled; any other id returns false.
    if (localFieldId != 0) {
      return false;
    }
    return onChangeHeader((ZensaRenHeaderBinding) object, fieldId);
  }

  // Marks the included header as dirty when any of its properties change.
  private boolean onChangeHeader(ZensaRenHeaderBinding headerBinding, int fieldId) {
    // Only a change reported as BindingIds._all marks the header dirty. A change to a single
    // property returns false and sets no bit.
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    switch(sourceId) {
      case 2: {
        // localize variables for thread safety
        // handler
        ListActionHandler handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        // When no handler is set, the click does nothing.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {




          handler.onSecondaryAction();
        }
        break;
      }
      case 1: {
        // localize variables for thread safety
        // handler
        ListActionHandler handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        // When no handler is set, the click does nothing.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {




          handler.onPrimaryAction();
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    EmptyRoomModel matchState = mMatchState;
    ZensaRenUploadViewData viewModel = mViewModel;
    // This stays false unless the match-state group is dirty, and it is used only inside that
    // group.
    boolean safe = false;

    // Any match state other than Unmatched counts as safe, null included. For example,
    // setMatchState(null) leaves the flags at 0x4. Since 0x4 & 0x14 is nonzero and null is not
    // Unmatched, the header gets setIsSafe(true).
    if ((dirtyFlags & 0x14L) != 0 && matchState != EmptyRoomModel.Unmatched) {
      safe = true;
    }
    if ((dirtyFlags & 0x14L) != 0) {

      this.header.setIsSafe(safe);
      ViewStateBinder.bindButtonIconStyle(this.fab, matchState);
      ViewStateBinder.bindStatusText(this.titleText, matchState);
      ViewStateBinder.bindButtonIcon(this.shareFab, matchState);
      ViewStateBinder.bindVisibility(this.overlay, matchState);
      ViewStateBinder.bindTextLabel(this.footerText, matchState);
    }
    // The 0x18 mask means either new view data (0x8) or a full rebind (0x10).
    if ((dirtyFlags & 0x18L) != 0) {

      this.header.setAttachmentItem(viewModel);
    }
    // Listeners are attached only on a full rebind. Because they read mHandler at click time, a
    // handler change (0x2) needs no step here.
    if ((dirtyFlags & 0x10L) != 0) {

      this.fab.setOnClickListener(mCallback6);
      this.shareFab.setOnClickListener(mCallback5);
    }
    // This runs whatever flags are set, so header changes queued on the header's own binding are
    // applied in the same pass.
    ViewDataBinding.executeBindingsOn(header);
  }
}
