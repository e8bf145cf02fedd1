/*
 * Binds an EditTextDialogData model to the dialog's three views. setModel stores the model, sets
 * bit 0x1 and requests a rebind, and the constructor's invalidateAll sets bit 0x2. executeBindings
 * runs the view updates when either bit is set, reading the initial value, title and description
 * from the model when one is present.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.claims.EditTextDialogData;
import app.res.BR;

public class HintFieldBindingImpl extends HintFieldBinding  {

    /**
     * Bits: 0x1 model, 0x2 full rebind; the all-ones start value is replaced by 0x2 in the
     * constructor.
     */
    private long dirtyFlags = -1;

    public HintFieldBindingImpl(
            DataBindingComponent bindingComponent,
            View view) {
        // With viewIds null, all four slots come from the layout's binding tags: slot 0 is the
        // root, 1 the count text, 2 the hint and 3 the input.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includedLayouts, viewIds));
    }
    private HintFieldBindingImpl(
            DataBindingComponent bindingComponent,
            View view,
            Object[] bindings) {
            super(bindingComponent, view, 0,
                    (TextView) bindings[2],
                    (EditText) bindings[3],
                    (TextView) bindings[1]);
        this.hintView.setTag(null);
        this.inputField.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countField.setTag(null);
            setRootTag(view);
            invalidateAll();
    }

    @Override
    public void invalidateAll() {
            synchronized(this) {
                    dirtyFlags = 0x2L;
            }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
            synchronized(this) {
                    if (dirtyFlags != 0) {
                        return true;
                    }
            }
            return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only the model id is accepted; any other id returns false and leaves the binding
            // unchanged.
            if (BR.model == variableId) {
                setModel((EditTextDialogData) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setModel(EditTextDialogData model) {
        this.model = model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId ) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long _dirtyFlags;
        synchronized(this) {
            _dirtyFlags = dirtyFlags;
            // Reset under the lock so a setModel made during this pass is kept for the next one.
            dirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean hasModel = false;
        String modelInitialValue = null;
        int modelTitle = 0;
        int modelDescription = 0;
        EditTextDialogData model = this.model;



        hasModel = (model) != (null);
        // Mask 0x3 covers both a new model and a full rebind, so after setModel the mask 0x1
        // passes; with a null model the locals keep null and 0.
        if ((_dirtyFlags & 0x3L) != 0) {

            if (hasModel) {
                        modelInitialValue = model.getInitialValue();
                        modelTitle = model.getTitle();
                        modelDescription = model.getDescription();
            }
        }
        if ((_dirtyFlags & 0x3L) != 0) {
                    // hintView and countField get int values through setText(int), which treats
                    // them as string resource ids. inputField gets the initial value as its text.
                    this.hintView.setText(modelDescription);
                    this.inputField.setText(modelInitialValue);
                    this.countField.setText(modelTitle);
        }
    }

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * No extra views to map by resource id, so mapBindings uses only the binding tags.
     */
    private static final SparseIntArray viewIds = null;

    // views
    private final ConstraintLayout rootLayout;
}
