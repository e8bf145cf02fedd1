/*
 * Holds the list screen's views, including the binding of the included header, and three variables
 * the layout reads: the upload view data, a ListActionHandler for the two action buttons, and an
 * EmptyRoomModel match state. bind attaches to an inflated view of LayoutIds.listScreen, using
 * either the default or a given binding component. The concrete class implements the three
 * setters.
 */
package app.databinding4;

import app.institution.EmptyRoomModel;
import app.upload.ListActionHandler;
import app.upload.LayoutIds;
import app.upload.ZensaRenUploadViewData;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ListScreenBinding extends ViewDataBinding {
  public final RecyclerView list;

  /**
   * This is a nested binding for the included header rather than a plain view. The concrete class
   * passes lifecycle, invalidation and values into it.
   */
  public final ZensaRenHeaderBinding header;

  public final FloatingActionButton fab;

  public final View divider;

  public final TextView titleText;

  public final FloatingActionButton shareFab;

  public final View overlay;

  public final TextView footerText;

  protected ZensaRenUploadViewData mViewModel;

  protected ListActionHandler mHandler;

  protected EmptyRoomModel mMatchState;

  protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, ZensaRenHeaderBinding header, FloatingActionButton fab, View divider,
      TextView titleText, FloatingActionButton shareFab, View overlay, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.header = header;
    this.fab = fab;
    this.divider = divider;
    this.titleText = titleText;
    this.shareFab = shareFab;
    this.overlay = overlay;
    this.footerText = footerText;
  }

  public static ListScreenBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListScreenBinding bind(View view, Object component) {
    return (ListScreenBinding)bind(component, view, LayoutIds.listScreen);
  }

  public abstract void setViewModel(ZensaRenUploadViewData viewModel);

  public abstract void setHandler(ListActionHandler handler);

  public abstract void setMatchState(EmptyRoomModel matchState);
}
