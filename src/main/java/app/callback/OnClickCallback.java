package app.callback;

import android.view.View;

/** A click listener that hands each click to its binding with the id of the view it sits on. */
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
