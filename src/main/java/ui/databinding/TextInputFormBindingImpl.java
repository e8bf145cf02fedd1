/*
 * Concrete binding that wires user events on the text-input form to a TextInputViewModel. On the
 * first executeBindings after invalidation, it installs a click listener on the submit button and
 * a text watcher on the input field. Both call back into this class, which forwards to the current
 * view model, if any, through submit and onTextChanged. The model is read when each event fires,
 * so replacing it needs no rewiring. It has no included layouts and observes no fields.
 */
package ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.lifecycle.BindingIds;
import app.settings.ViewIds;

import textinput.TextInputViewModel;

import listeners.InputTextChangedListener;
import listeners.SubmitClickListener;

public class TextInputFormBindingImpl extends TextInputFormBinding implements InputTextChangedListener.Callback, SubmitClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray idToIndexMap;

    static {
        // There are no included layouts, so mapBindings receives null.
        includedLayouts = null;
        idToIndexMap = new SparseIntArray();
        // Seven slots: 0 is the root, 1 the input field and 2 the submit button, and 3 to 6 are
        // the labels and layout listed here. Slots 1 and 2 are not in this map; they are the views
        // whose tags the constructor clears.
        idToIndexMap.put(ViewIds.subtitleLabel, 3);
        idToIndexMap.put(ViewIds.titleLabel, 4);
        idToIndexMap.put(ViewIds.counterLabel, 5);
        idToIndexMap.put(ViewIds.inputLayout, 6);
    }

    private final ConstraintLayout rootLayout;
    private final TextViewBindingAdapter.OnTextChanged textWatcher;
    private final View.OnClickListener submitClickListener;

    private long dirtyFlags = -1L;

    public TextInputFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, idToIndexMap));
    }

    private TextInputFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means there are no observed fields, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0, (Button) bindings[2], (TextView) bindings[4], (TextView) bindings[3], (TextInputEditText) bindings[1], (TextInputLayout) bindings[6], (TextView) bindings[5]);
        this.submitButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.inputField.setTag(null);
        this.setRootTag(root);
        // The ids 1 and 2 are handed back as sourceId to the callbacks below, which ignore them.
        this.textWatcher = new InputTextChangedListener(this, 1);
        this.submitClickListener = new SubmitClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Value 2 is the only bit that makes executeBindings install the listeners.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // There are no child bindings, so only this binding's own flags count.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        if (BindingIds.viewModel == variableId) {
            this.setViewModel((TextInputViewModel)variable);
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
    }

    @Override
    public void setViewModel(TextInputViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Value 1 records a model change. executeBindings does nothing for it, because the
            // listeners read the model when each event fires.
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setViewModel during binding
            // sets a new bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Listeners are attached only when value 2 is set, that is after invalidateAll, which the
        // constructor calls, and not on each model change. Flags start at -1 and the constructor
        // sets 2, so the first pass attaches them.
        if ((dirtyFlags & 2L) != 0L) {
            this.submitButton.setOnClickListener(this.submitClickListener);
            // Only the on-text-changed slot gets a watcher; the before-change, after-change and
            // attribute-changed slots are null.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, this.textWatcher, null, null);
        }
    }

    @Override
    public final void onSubmitClick(int sourceId, View view) {
        // Reading the model into a local once means the null check and the call use the same
        // model.
        TextInputViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // A click before any model is set does nothing.
            viewModel.submit();
        }
    }

    @Override
    public final void onInputTextChanged(int sourceId, CharSequence s, int start, int before, int count) {
        TextInputViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // Only the new text is forwarded; start, before and count are dropped.
            viewModel.onTextChanged(s);
        }
    }
}
