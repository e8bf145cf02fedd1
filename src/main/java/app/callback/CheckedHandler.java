package app.callback;

import android.widget.CompoundButton;

/** A checked-change listener that hands each change to its binding with the id of the view it sits on. */
public final class CheckedHandler implements CompoundButton.OnCheckedChangeListener {
    private final Listener listener;
    private final int sourceId;

    public CheckedHandler(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        listener.onCheckedChanged(sourceId, button, checked);
    }

    public interface Listener {
        void onCheckedChanged(int sourceId, CompoundButton button, boolean checked);
    }
}
