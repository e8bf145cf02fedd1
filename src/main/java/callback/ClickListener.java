package callback;

import android.view.View;

/**
 * The data-binding callback of the category module: a click on a bound view, handed to the
 * binding with the listener's id.
 */
public final class ClickListener implements View.OnClickListener {
  final Listener mListener;

  final int mSourceId;

  public ClickListener(Listener listener, int sourceId) {
    mListener = listener;
    mSourceId = sourceId;
  }

  @Override
  public void onClick(View callbackArg_0) {
    mListener.onClick(mSourceId, callbackArg_0);
  }

  public interface Listener {
    void onClick(int sourceId, View callbackArg_0);
  }
}
