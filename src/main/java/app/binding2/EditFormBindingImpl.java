/*
 * Implements the edit form binding by recording which variables changed in a bit mask and applying
 * only the affected view updates when the library runs executeBindings. Each setter stores its
 * value, sets its bit and requests a rebind. executeBindings then takes and clears the mask under
 * the lock and updates the save button's date text, the title input, the amount text and the count
 * text. Click and text callbacks are created once in the constructor and attached on the first
 * full rebind. They forward to the presenter read at event time, so a later presenter change needs
 * no view update.
 */
package app.binding2;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.OnClickCallback;
import app.callback.TextChangeListener;
import app.claims.ClaimState;
import app.claims.CreateClaimContract;
import app.res.BR;
import app.res.ViewIds;
import app.ui.adapters.TextBinder;

import java.util.Date;

public class EditFormBindingImpl extends EditFormBinding implements TextChangeListener.Listener, OnClickCallback.Listener  {

    /**
     * Bits: 0x1 item, 0x2 date, 0x4 title, 0x8 presenter, 0x10 full rebind. The initial all-ones
     * value is replaced by 0x10 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;

    public EditFormBindingImpl(
            DataBindingComponent bindingComponent,
            View view) {
        // Asks the library for 15 view slots: the views listed in viewIds go to slots 7 to 14 by
        // resource id, and the other slots are filled from the tags the layout gives its bound
        // views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, includedLayouts, viewIds));
    }
    private EditFormBindingImpl(
            DataBindingComponent bindingComponent,
            View view,
            Object[] bindings) {
            super(bindingComponent, view, 0,
                    (Guideline) bindings[7],
                    (Button) bindings[1],
                    (Button) bindings[6],
                    (View) bindings[9],
                    (ImageButton) bindings[3],
                    (Guideline) bindings[8],
                    (View) bindings[11],
                    (TextView) bindings[10],
                    (EditText) bindings[2],
                    (TextView) bindings[13],
                    (TextView) bindings[5],
                    (TextView) bindings[12],
                    (TextView) bindings[4],
                    (RecyclerView) bindings[14]);
        // Clears the binding tags on the views that were found through them, once mapping no
        // longer needs them.
        this.saveButton.setTag(null);
        this.cancelButton.setTag(null);
        this.clearButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleInput.setTag(null);
        this.amountView.setTag(null);
        this.statusView.setTag(null);
            setRootTag(view);
            // listeners
            afterTextWatcher = new TextChangeListener(this, 2);
            clickSave = new OnClickCallback(this, 1);
            clickClear = new OnClickCallback(this, 3);
            clickCancel = new OnClickCallback(this, 4);
            // Runs last so every listener field is assigned before the first rebind attaches them.
            invalidateAll();
    }

    @Override
    public void invalidateAll() {
            synchronized(this) {
                    // Assigns rather than ORs, so earlier bits are dropped; 0x10 is part of every
                    // mask tested in executeBindings, so the next pass updates all views and
                    // attaches the listeners.
                    dirtyFlags = 0x10L;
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
            // Unknown ids return false so the caller can tell the variable is not part of this
            // layout; a value of the wrong type fails the cast with ClassCastException.
            if (BR.model == variableId) {
                setItem((ClaimState) variable);
            }
            else if (BR.date == variableId) {
                setDate((Date) variable);
            }
            else if (BR.title == variableId) {
                setTitle((String) variable);
            }
            else if (BR.presenter == variableId) {
                setPresenter((CreateClaimContract) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setItem(ClaimState item) {
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies under the model id, matching the id that setVariable routes to this setter.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setDate(Date date) {
        this.date = date;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.date);
        super.requestRebind();
    }
    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setPresenter(CreateClaimContract presenter) {
        this.presenter = presenter;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.presenter);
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
        // Copies and clears the mask in one locked step, so a setter that runs during this pass
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            _dirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        // localize variables for thread safety
        ClaimState item = this.item;
        double itemTotal = 0.0;
        boolean hasItem = false;
        int itemSize = 0;
        String itemCurrency = null;
        String itemSizeText = null;
        Date date = this.date;
        String title = this.title;

        // Example: after setItem alone the mask is 0x1; 0x11 & 0x1 is nonzero so the model is
        // read, while 0x12 and 0x14 give zero and the date and title views keep their text.
        if ((_dirtyFlags & 0x11L) != 0) {

                    hasItem = item != null;

            // With no item the defaults stay: count 0 becomes the text "0", and total 0.0 with a
            // null currency goes to the amount view.
            if(hasItem) {
                        itemSize = item.getIncludedCount();
                        itemTotal = item.getTotalAmount();
                        itemCurrency = item.getBaseCurrency();
            }
            itemSizeText = String.valueOf(itemSize);
        }
        if ((_dirtyFlags & 0x10L) != 0) {
                // Traced through the ids: the save button's callback has id 1 and calls
                // showDatePicker, the clear button's has id 3 and calls focusInput, and the cancel
                // button's has id 4 and calls createClaim.
                this.cancelButton.setOnClickListener(clickCancel);
                this.saveButton.setOnClickListener(clickSave);
                this.clearButton.setOnClickListener(clickClear);
                // Only the after-text-changed slot is set; the before-change and on-change slots
                // and the attribute listener are passed as null.
                TextViewBindingAdapter.setTextWatcher(this.titleInput, null, null, afterTextWatcher, null);
        }
        if ((_dirtyFlags & 0x12L) != 0) {
                    // The save button's label is the formatted date, so setDate changes that
                    // button's text.
                    TextBinder.setFormattedDate(this.saveButton, date, 20);
        }
        if ((_dirtyFlags & 0x14L) != 0) {
                    TextViewBindingAdapter.setText(this.titleInput, title);
        }
        if ((_dirtyFlags & 0x11L) != 0) {
                    TextBinder.setCurrencyText(this.amountView, itemTotal, itemCurrency);
                    // The model's included count is shown in statusView; countView and dueView get
                    // no update here.
                    TextViewBindingAdapter.setText(this.statusView, itemSizeText);
        }
    }

    /**
     * Dispatches on the source id given when the listener was created: 1 the date button (date picker), 3 the title button (focus), 4 create.
     * Any other id does nothing, and so does a click while no presenter is set.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        // localize variables for thread safety
        boolean hasPresenter = false;
        CreateClaimContract presenter = this.presenter;



        // Works on the local copy taken above, so the null check and the call see the same
        // presenter even if setPresenter runs in between.
        switch(sourceId) {
            case 3: {
                hasPresenter = (presenter) != (null);
                if (hasPresenter) {
                    presenter.focusInput();
                }
                break;
            }
            case 4: {
                hasPresenter = (presenter) != (null);
                if (hasPresenter) {

                    presenter.createClaim();
                }
                break;
            }
            case 1: {
                hasPresenter = (presenter) != (null);
                if (hasPresenter) {
                    presenter.showDatePicker();
                }
                break;
            }
        }
    }
    @Override
    public final void onAfterTextChanged(int sourceId , Editable editable) {
        // localize variables for thread safety
        boolean hasPresenter = false;
        CreateClaimContract presenter = this.presenter;



        // The source id is ignored: every change to the title input goes to the presenter as the
        // Editable, and nothing happens while no presenter is set.
        hasPresenter = (presenter) != (null);
        if (hasPresenter) {

            presenter.afterTextChanged(editable);
        }
    }
    /**
     * No included layouts, so mapBindings looks only at this layout's own views.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps view resource ids to binding slots for views that carry no bound expression but are
     * still exposed as fields.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
            viewIds.put(ViewIds.guidelineStart, 7);
            viewIds.put(ViewIds.guidelineEnd, 8);
            viewIds.put(ViewIds.divider, 9);
            viewIds.put(ViewIds.titleLabel, 10);
            viewIds.put(ViewIds.separator, 11);
            viewIds.put(ViewIds.dueLabel, 12);
            viewIds.put(ViewIds.countLabel, 13);
            viewIds.put(ViewIds.itemList, 14);
    }

    // views
    private final ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener clickSave;
    private final View.OnClickListener clickClear;
    private final TextViewBindingAdapter.AfterTextChanged afterTextWatcher;
    private final View.OnClickListener clickCancel;
}
