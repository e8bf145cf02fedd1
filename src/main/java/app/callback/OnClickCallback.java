package app.callback;

import android.view.View;

/** A click listener of a data binding that hands each click to its binding with the source id. */
public final class OnClickCallback implements View.OnClickListener {
  private final Listener listener;
  private final int sourceId;

  public OnClickCallback(Listener listener, int sourceId) {
    this.listener = listener;
    this.sourceId = sourceId;
  }

  @Override
  public void onClick(View view) {
    listener._internalCallbackOnClick(sourceId, view);
  }

  public interface Listener {
    void _internalCallbackOnClick(int sourceId, View view);
  }
}
