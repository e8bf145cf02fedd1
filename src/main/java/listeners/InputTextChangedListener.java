package listeners;

import androidx.databinding.adapters.TextViewBindingAdapter;

/** A text watcher that hands its source id on to the binding that created it. */
public final class InputTextChangedListener implements TextViewBindingAdapter.OnTextChanged {
    public interface Callback {
        void onInputTextChanged(int sourceId, CharSequence s, int start, int before, int count);
    }

    private final Callback callback;
    private final int sourceId;

    public InputTextChangedListener(Callback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        callback.onInputTextChanged(sourceId, s, start, before, count);
    }
}
