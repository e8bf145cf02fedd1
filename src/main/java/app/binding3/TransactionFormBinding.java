/*
 * Binds a transaction entry form to a hint, an error message, a TransactionViewState, an editable
 * flag and a TransactionActions handler, and routes clicks, switch changes and note edits back to
 * that handler. Each setter sets its own dirty bit (hint 0x1, error 0x2, handler 0x4, state 0x8,
 * editable 0x10; invalidateAll sets 0x20) and requests a rebind. executeBindings snapshots the
 * flags and variables, adds derived bits for each boolean branch it takes, and then writes only
 * the view groups whose bits are set. The listener objects are built once and read the current
 * handler when an event arrives.
 */
package app.binding3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import jp.ralralia.core.ui.CurrencyEditText;

import app.callback.CheckedHandler;
import app.callback.OnClickCallback;
import app.callback.TextChangeListener;
import app.res.ViewIds;
import app.ui.adapters.CategoryIconBinder;
import app.ui.adapters.TextBinder;
import app.ui.adapters.ViewBinder;
import app.ui.helpers.CurrencyEditTextBinder;
import app.view.ContextDrawables;
import app.resources3.DrawableResourceIds;
import app.resources3.ResourceIds;
import app.resources3.ResourceIds2;
import app.transaction.TransactionActions;
import app.transaction.TransactionViewState;

public class TransactionFormBinding extends MoneyFormBinding  implements OnClickCallback.Listener, CheckedHandler.Listener, TextChangeListener.Listener {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps thirteen layout ids to slots 28 to 40. Slots 0 to 27 are located from layout tags,
     * which gives the array size of 41 passed to mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.formScrollView, 28);
        sViewsWithIds.put(ViewIds.formContent, 29);
        sViewsWithIds.put(ViewIds.guidelineStart, 30);
        sViewsWithIds.put(ViewIds.guidelineEnd, 31);
        sViewsWithIds.put(ViewIds.formDividerTop, 32);
        sViewsWithIds.put(ViewIds.formLabel, 33);
        sViewsWithIds.put(ViewIds.formLabelIcon, 34);
        sViewsWithIds.put(ViewIds.formDividerMiddle, 35);
        sViewsWithIds.put(ViewIds.formSectionTitle, 36);
        sViewsWithIds.put(ViewIds.formDividerLower, 37);
        sViewsWithIds.put(ViewIds.formDividerBottom, 38);
        sViewsWithIds.put(ViewIds.formDividerUpper, 39);
        sViewsWithIds.put(ViewIds.formFootnote, 40);
    }

    private long mDirtyFlags = -1L;

    /**
     * There is one listener per event source, and each carries its id into
     * _internalCallbackOnClick, onCheckedChanged or onAfterTextChanged. They are assigned before
     * invalidateAll so they exist when executeBindings attaches them.
     */
    private final View.OnClickListener clickListener8;
    private final View.OnClickListener clickListener9;
    private final android.view.View.OnClickListener clickListener4;
    private final android.widget.CompoundButton.OnCheckedChangeListener checkedListener;
    private final android.view.View.OnClickListener clickListener6;
    private final android.view.View.OnClickListener clickListener7;
    private final android.view.View.OnClickListener clickListener2;
    private final android.view.View.OnClickListener clickListener1;
    private final TextViewBindingAdapter.AfterTextChanged textWatcher;

    public TransactionFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, includedLayouts, sViewsWithIds));
    }
    private TransactionFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[21]
            , (CurrencyEditText) bindings[4]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[36]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (android.widget.Button) bindings[26]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[24]
            , (android.widget.LinearLayout) bindings[23]
            , (android.view.View) bindings[39]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.EditText) bindings[5]
            , (android.view.View) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (android.widget.Button) bindings[27]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.ScrollView) bindings[28]
            , (android.view.View) bindings[38]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[10]
            , (androidx.appcompat.widget.SwitchCompat) bindings[13]
            );
        // Clears the lookup tags on the tag-located views. Id-mapped views such as the scroll view
        // and guidelines are left alone.
        this.titleText.setTag(null);
        this.amountInput.setTag(null);
        this.topDivider.setTag(null);
        this.iconImage.setTag(null);
        this.separatorView.setTag(null);
        this.chevronImage.setTag(null);
        this.captionText.setTag(null);
        this.clearImage.setTag(null);
        this.highlightView.setTag(null);
        this.hintText.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.tertiaryButton.setTag(null);
        this.buttonRow.setTag(null);
        this.noteInput.setTag(null);
        this.submitButton.setTag(null);
        this.badgeView.setTag(null);
        this.overlayView.setTag(null);
        this.shadowView.setTag(null);
        this.headerLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.unitText.setTag(null);
        this.emptyView.setTag(null);
        this.itemList.setTag(null);
        this.balanceText.setTag(null);
        this.feeText.setTag(null);
        this.lineView.setTag(null);
        this.switchToggle.setTag(null);
        setRootTag(root);
        // listeners
        clickListener8 = new OnClickCallback(this, 8);
        clickListener9 = new OnClickCallback(this, 9);
        clickListener6 = new OnClickCallback(this, 6);
        clickListener7 = new OnClickCallback(this, 7);
        clickListener4 = new OnClickCallback(this, 4);
        checkedListener = new CheckedHandler(this, 5);
        clickListener2 = new OnClickCallback(this, 2);
        clickListener1 = new OnClickCallback(this, 1);
        textWatcher = new TextChangeListener(this, 3);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int id, View view)
    {
        // Reads the handler once per event, so a null handler makes the click a no-op. Ids: 1
        // secondary button, 2 icon, 4 highlight, 6 separator, 7 tertiary button, 8 primary button,
        // 9 submit.
        TransactionActions selectedItem = this.selectedItem;
        switch (id)
        {
            case 2:
                if (selectedItem != null)
                {
                    selectedItem.onIconClick();
                }
                break;
            case 1:
                if (selectedItem != null)
                {
                    selectedItem.onSecondaryButtonClick();
                }
                break;
            case 9:
                if (selectedItem != null)
                {
                    selectedItem.onSubmitClick();
                }
                break;
            case 8:
                if (selectedItem != null)
                {
                    selectedItem.onPrimaryButtonClick();
                }
                break;
            case 6:
                if (selectedItem != null)
                {
                    selectedItem.onSeparatorClick();
                }
                break;
            case 7:
                if (selectedItem != null)
                {
                    selectedItem.onTertiaryButtonClick();
                }
                break;
            case 4:
                if (selectedItem != null)
                {
                    selectedItem.onHighlightClick();
                }
                break;
        }
    }

    @Override
    public final void onCheckedChanged(int id, android.widget.CompoundButton compoundButton, boolean value)
    {
        // Only the switch's listener, built with id 5, calls this method, so the id is not
        // checked. The new checked value goes to the handler if one is set.
        TransactionActions selectedItem = this.selectedItem;
        if (selectedItem != null)
        {
            selectedItem.onSwitchChanged(value);
        }
    }
    @Override
    public final void onAfterTextChanged(int id, android.text.Editable value)
    {
        // The note is forwarded as a String only when both the handler and the Editable are
        // non-null.
        TransactionActions selectedItem = this.selectedItem;
        if (selectedItem != null
            && value != null
        )
        {
            value.toString();
            selectedItem.onNoteChanged(value.toString());
        }
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags under the lock means a setter called during the writes
        // below sets a fresh bit and schedules another pass rather than being lost.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Copies the variables to locals so the whole pass works from one snapshot even if a
        // setter replaces a field meanwhile.
        java.lang.String vmHint = this.vmHint;
        java.lang.String vmErrorMessage = this.vmErrorMessage;
        TransactionViewState vmAccount = this.vmAccount;
        boolean vmEditable = this.vmEditable;
        boolean isPoints = false;
        int pointsVisibility = 0;
        boolean hasBackgroundColor = false;
        boolean canShowButtonRow = false;
        boolean showsHint = false;
        java.lang.String note = null;
        java.lang.String amount = null;
        java.util.Date date = null;
        int backgroundColorRes = 0;
        boolean inputEnabled = false;
        java.lang.String currencyCode = null;
        boolean footerVisible = false;
        boolean switchOn = false;
        boolean notPoints = false;

        // 0x3b covers hint, error, state, editable and invalidate. The handler bit 0x4 is absent
        // because only the event callbacks read the handler.
        if ((dirtyFlags & 0x3bL) != 0) {
            if ((dirtyFlags & 0x28L) != 0) {
                // With a null state every value keeps its default: not points, input disabled,
                // colour resource 0, null text and date, switch off and footer hidden.
                if (vmAccount != null) {
                    isPoints = vmAccount.isPoints();
                    note = vmAccount.getNote();
                    amount = vmAccount.getAmount();
                    date = vmAccount.getDate();
                    switchOn = vmAccount.isSwitchOn();
                    backgroundColorRes = vmAccount.getBackgroundColorRes();
                    inputEnabled = vmAccount.isInputEnabled();
                    currencyCode = vmAccount.getCurrencyCode();
                    footerVisible = vmAccount.isFooterVisible();
                }
                // Records which branches later code needs. 0x220200 marks points and 0x110100
                // marks non-points, where 0x100000 requests the category icon key and 0x100 the
                // category name. 0x80 and 0x40 mark input enabled and disabled.
                dirtyFlags |= isPoints ? 0x220200L : 0x110100L;
                dirtyFlags |= inputEnabled ? 0x80L : 0x40L;
                pointsVisibility = isPoints ? android.view.View.GONE : android.view.View.VISIBLE;
                notPoints = !isPoints;
                // A colour resource of 0 means none. Bit 0x2000 then allows the resource to be
                // resolved, and 0x1000 leads to the default background below.
                hasBackgroundColor = backgroundColorRes != 0;
                dirtyFlags |= hasBackgroundColor ? 0x2000L : 0x1000L;
            }
            // The button row depends on state, editable and invalidate (0x38). Bit 0x80000 marks
            // that the state allows the row.
            if ((dirtyFlags & 0x38L) != 0) {
                if (vmAccount != null) {
                    canShowButtonRow = vmAccount.canShowButtonRow();
                }
                dirtyFlags |= canShowButtonRow ? 0x80000L : 0x40000L;
            }
            // Whether the title shows the hint or the error depends on hint, error, state and
            // invalidate (0x2b). Bit 0x8000 selects the hint and 0x4000 the error.
            if ((dirtyFlags & 0x2bL) != 0) {
                if (vmAccount != null) {
                    showsHint = vmAccount.showsHint();
                }
                dirtyFlags |= showsHint ? 0x8000L : 0x4000L;
            }
        }
        java.lang.String categoryIconKey = null;
        java.lang.String categoryName = null;
        // The category is read only on the non-points path, because for points the caption and
        // icon key are replaced further down.
        if ((dirtyFlags & 0x100100L) != 0) {
            app.account2.CategoryEntity category = null;
            if (vmAccount != null) {
                category = vmAccount.getCategory();
            }
            if ((dirtyFlags & 0x100000L) != 0 && category != null) {
                categoryIconKey = category.getIconKey();
            }
            if ((dirtyFlags & 0x100L) != 0 && category != null) {
                categoryName = category.getName();
            }
        }
        // Resolves the colour only when a nonzero resource was seen. Otherwise the value is 0
        // until the default background replaces it.
        int backgroundColor = (dirtyFlags & 0x2000L) != 0 ? getRoot().getContext().getColor(backgroundColorRes) : 0;
        // Example: with canShowButtonRow true and vmEditable false the row becomes visible. With
        // vmEditable true the row is hidden.
        boolean buttonRowVisible = (dirtyFlags & 0x80000L) != 0 ? !vmEditable : false;
        Drawable iconDrawable = null;
        // Bit 0x80 means input is enabled, so the icon follows the toggled state. When input is
        // disabled, the disabled icon is chosen below instead.
        if ((dirtyFlags & 0x80L) != 0) {
            boolean toggled = false;
            if (vmAccount != null) {
                toggled = vmAccount.isToggled();
            }
            dirtyFlags |= toggled ? 0x800L : 0x400L;
            Context context;
            int drawableRes;
            if (toggled) {
                context = this.iconImage.getContext();
                drawableRes = DrawableResourceIds.iconToggledOn;
            } else {
                context = this.iconImage.getContext();
                drawableRes = DrawableResourceIds.iconToggledOff;
            }
            iconDrawable = ContextDrawables.getDrawable(context, drawableRes);
        }
        java.lang.String iconKey = null;
        // Example: a points state with input enabled and no colour resource gets the toggled icon,
        // the pointsLabel string as caption, the points icon key and the default background.
        if ((dirtyFlags & 0x28L) != 0) {
            if (!inputEnabled) {
                iconDrawable = ContextDrawables.getDrawable(this.iconImage.getContext(), DrawableResourceIds.iconDisabled);
            }
            if (isPoints) {
                categoryName = this.captionText.getResources().getString(ResourceIds2.pointsLabel);
            }
            if (!hasBackgroundColor) {
                backgroundColor = getColorFromResource(this.topDivider, ResourceIds.defaultBackground);
            }
            iconKey = isPoints ? "points" : categoryIconKey;
        } else {
            backgroundColor = 0;
            iconDrawable = null;
            categoryName = null;
        }
        java.lang.String displayedText = null;
        if ((dirtyFlags & 0x2bL) != 0) {
            // Example: showsHint true puts vmHint in the title. False puts vmErrorMessage there,
            // and a null message empties the text.
            displayedText = showsHint ? vmHint : vmErrorMessage;
        }
        long buttonRowFlags = dirtyFlags & 0x38L;
        // The row stays hidden unless one of its inputs changed and the state allows it.
        // buttonRowFlags also gates the write at the end.
        if (buttonRowFlags == 0 || !canShowButtonRow) {
            buttonRowVisible = false;
        }

        if ((dirtyFlags & 0x2bL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, displayedText);
        }
        // Every view driven by the state object is written together whenever state or invalidate
        // is dirty, so any state change refreshes all of them.
        if ((dirtyFlags & 0x28L) != 0) {
            ViewBinder.setVisible(this.titleText, switchOn);
            // The clickable flag and both focusable flags follow inputEnabled, so a disabled
            // form's amount field cannot take focus.
            this.amountInput.setClickable(inputEnabled);
            this.amountInput.setFocusable(inputEnabled);
            this.amountInput.setFocusableInTouchMode(inputEnabled);
            CurrencyEditTextBinder.bindCurrency(this.amountInput, currencyCode, amount);
            ViewBindingAdapter.setBackground(this.topDivider, Converters.convertColorToDrawable(backgroundColor));
            this.iconImage.setFocusable(inputEnabled);
            CategoryIconBinder.setImageDrawableIfSet(this.iconImage, iconDrawable);
            // setOnClick attaches the listener and sets clickability from the flag, so the icon
            // responds to clicks only while input is enabled.
            ViewBindingAdapter.setOnClick(this.iconImage, clickListener2, inputEnabled);
            ViewBinder.setVisible(this.separatorView, switchOn);
            CategoryIconBinder.setCategoryIcon(this.chevronImage, iconKey, getColorFromResource(this.chevronImage, ResourceIds.iconTint));
            TextViewBindingAdapter.setText(this.captionText, categoryName);
            ViewBinder.setVisible(this.clearImage, notPoints);
            this.highlightView.setFocusable(notPoints);
            // The highlight view is focusable and clickable only when the state is not points.
            ViewBindingAdapter.setOnClick(this.highlightView, clickListener4, notPoints);
            ViewBinder.setVisible(this.hintText, switchOn);
            this.secondaryButton.setFocusable(inputEnabled);
            TextBinder.setFormattedDate(this.secondaryButton, date, 20);
            // The date button responds to clicks only while input is enabled, matching its
            // focusability.
            ViewBindingAdapter.setOnClick(this.secondaryButton, clickListener1, inputEnabled);
            TextViewBindingAdapter.setText(this.noteInput, note);
            // pointsVisibility is GONE for points and VISIBLE otherwise, so every view given this
            // value hides and shows together.
            this.badgeView.setVisibility(pointsVisibility);
            this.overlayView.setVisibility(pointsVisibility);
            ViewBinder.setVisible(this.shadowView, switchOn);
            ViewBinder.setVisible(this.footerLayout, footerVisible);
            this.unitText.setVisibility(pointsVisibility);
            this.emptyView.setVisibility(pointsVisibility);
            this.itemList.setVisibility(pointsVisibility);
            this.balanceText.setVisibility(pointsVisibility);
            this.feeText.setVisibility(pointsVisibility);
            this.lineView.setVisibility(pointsVisibility);
            CompoundButtonBindingAdapter.setChecked(this.switchToggle, switchOn);
            this.switchToggle.setVisibility(pointsVisibility);
        }
        // Listeners are attached only on invalidateAll (0x20). They are fixed instances that look
        // up the handler at event time.
        if ((dirtyFlags & 0x20L) != 0) {
            this.separatorView.setOnClickListener(this.clickListener6);
            this.primaryButton.setOnClickListener(this.clickListener8);
            this.tertiaryButton.setOnClickListener(this.clickListener7);
            // Only the after-change callback is installed on the note field.
            TextViewBindingAdapter.setTextWatcher(this.noteInput, null, null, textWatcher, null);
            this.submitButton.setOnClickListener(clickListener9);
            CompoundButtonBindingAdapter.setListeners(this.switchToggle, checkedListener, null);
        }
        // Written only when an input of the row changed, so an unrelated rebind leaves the row's
        // visibility as it was.
        if (buttonRowFlags != 0) {
            ViewBinder.setVisible(this.buttonRow, buttonRowVisible);
        }
    }

    /**
     * Each setter writes its field outside the lock, sets its own dirty bit inside it, notifies
     * the variable id and requests a rebind.
     */
    @Override
    public void setHint(String Hint) {
        this.vmHint = Hint;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setErrorMessage(String ErrorMessage) {
        this.vmErrorMessage = ErrorMessage;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setAccount(TransactionViewState account) {
        // Bit 0x8 sits in every state-driven mask, because most bound values come from this
        // object.
        this.vmAccount = account;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    @Override
    public void setEditable(boolean editable) {
        this.vmEditable = editable;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            setHint((String) variable);
        }
        else if (50 == variableId) {
            setErrorMessage((String) variable);
        }
        else if (18 == variableId) {
            setSelectedItem((TransactionActions) variable);
        }
        else if (76 == variableId) {
            setAccount((TransactionViewState) variable);
        }
        else if (35 == variableId) {
            // The cast unboxes a Boolean, so a null value throws NullPointerException.
            setEditable((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setSelectedItem(TransactionActions selectedItem) {
        // Sets 0x4, which no branch in executeBindings tests. The callbacks pick up the new
        // handler directly.
        this.selectedItem = selectedItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all pending bits with 0x20, which is part of every mask that writes views,
            // so one pass redraws the whole form.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
}
