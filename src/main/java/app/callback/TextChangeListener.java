package app.callback;

import android.text.Editable;

import androidx.databinding.adapters.TextViewBindingAdapter;

/** An after-text-changed listener that hands each change to its binding with the id of the view it sits on. */
public final class TextChangeListener implements TextViewBindingAdapter.AfterTextChanged {
    private final Listener listener;
    private final int sourceId;

    public TextChangeListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void afterTextChanged(Editable text) {
        listener.onAfterTextChanged(sourceId, text);
    }

    public interface Listener {
        void onAfterTextChanged(int sourceId, Editable text);
    }
}
