package listeners;

import android.view.View;

/** A click listener that hands its source id on to the binding that created it. */
public final class SubmitClickListener implements View.OnClickListener {
    public interface Callback {
        void onSubmitClick(int sourceId, View view);
    }

    private final Callback callback;
    private final int sourceId;

    public SubmitClickListener(Callback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.onSubmitClick(sourceId, view);
    }
}
