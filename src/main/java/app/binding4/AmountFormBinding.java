/*
 * Binds a coordinator-layout form to a ManualAccountScreenModel. Seven observable fields on the
 * model drive an amount input, an icon, branchView's text, the visibility of seven views,
 * saveButton's enabled state and a switch, and two inverse listeners write amount and text edits
 * back into the model. Setters and change callbacks only OR bits into mDirtyFlags and request a
 * rebind. executeBindings later snapshots and clears those bits, rereads and re-registers only the
 * fields whose masks match, and updates the matching views. The included header binding is
 * invalidated, checked for pending work and executed together with this one.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.ralralia.vault.BR;

public class AmountFormBinding extends MainScreenBinding {
    /**
     * Describes the one include: slot 0, the root, includes common_appbar_layout into slot 12 of
     * the 24-entry bindings array, which the constructor casts to ToolbarBindingBase.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression, mapped to slots 13 to 23 so mapBindings can
     * still place them in the array; executeBindings never touches them.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Inverse binding for amountInput: on a text change it reads the value with
     * AmountEditTexts.getAmount and writes it into getNameField(). If the model or that field is
     * null, the edit is dropped. Writing the field fires onLabelChanged, which marks 0x80, so the
     * next pass sends the value back through setAmount.
     */
    private androidx.databinding.InverseBindingListener amountListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.nameField.get()
            //         is viewModel.nameField.set((java.math.BigDecimal) callbackArg_0)
            java.math.BigDecimal callbackArg_0 = jp.ralralia.core.legacy.AmountEditTexts.getAmount(AmountFormBinding.this.amountInput);
            jp.ralralia.vault.ManualAccountScreenModel viewModel = AmountFormBinding.this.viewModel;

            if (viewModel != null) {
                androidx.databinding.ObservableField<java.math.BigDecimal> viewModelNameField = viewModel.getNameField();
                if (viewModelNameField != null) {
                    viewModelNameField.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Inverse binding for branchView: copies its text as a String into getTitleField(). That write
     * marks 0x40, which leads to setText on branchView in the next pass. A null model or field
     * drops the edit.
     */
    private androidx.databinding.InverseBindingListener textListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.titleField.get()
            //         is viewModel.titleField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(AmountFormBinding.this.branchView);
            jp.ralralia.vault.ManualAccountScreenModel viewModel = AmountFormBinding.this.viewModel;

            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelTitleField = viewModel.getTitleField();
                if (viewModelTitleField != null) {
                    viewModelTitleField.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * One bit per source, as listed in the flag mapping at the end. The starting value -1 marks
     * everything dirty until the constructor's invalidateAll narrows it to 0x200. Every read and
     * write of this field is made under the binding's own lock.
     */
    private long mDirtyFlags = -1L;
    /**
     * Root view from slot 0; it is kept only so its tag can be cleared.
     */
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    static {
        // 24 matches the array size passed to mapBindings in the public constructor; the include
        // slot and the id table must index inside it.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, new String[] {"common_appbar_layout"}, new int[] {12}, new int[] {app.config2.LayoutIds.commonAppbarLayout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.ralralia.vault.VaultViewIds.scrollView, 13);
        sViewsWithIds.put(jp.ralralia.vault.VaultViewIds.guidelineStart, 14);
        sViewsWithIds.put(jp.ralralia.vault.VaultViewIds.guidelineEnd, 15);
        sViewsWithIds.put(jp.ralralia.vault.VaultViewIds.contentLayout, 16);
        sViewsWithIds.put(jp.ralralia.vault.VaultViewIds.labelText, 17);
        sViewsWithIds.put(jp.ralralia.vault.VaultViewIds.dividerView, 18);
        sViewsWithIds.put(jp.ralralia.vault.VaultViewIds.captionText, 19);
        sViewsWithIds.put(jp.ralralia.vault.VaultViewIds.separatorView, 20);
        sViewsWithIds.put(jp.ralralia.vault.VaultViewIds.lineView, 21);
        sViewsWithIds.put(jp.ralralia.vault.VaultViewIds.keyboardContainer, 22);
        sViewsWithIds.put(jp.ralralia.vault.VaultViewIds.numberKeyboard, 23);
    }

    public AmountFormBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 24 views and include bindings
        // in slot order, which the private constructor then casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private AmountFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of local observable ids, 0 to 7, that updateRegistration and
        // onFieldChange use. Each cast must match the view type in the layout, or construction
        // fails with a ClassCastException.
        super(bindingComponent, root, 8
            , (android.widget.TextView) bindings[17]
            , (jp.ralralia.core.legacy.AmountEditText) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (app.databinding.common.ToolbarBindingBase) bindings[12]
            , (android.widget.Button) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[22]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[6]
            , (jp.ralralia.core.legacy.FontFitEditText) bindings[3]
            , (jp.ralralia.core.legacy.MTNumberKeyboard) bindings[23]
            , (android.widget.Button) bindings[10]
            , (android.widget.ScrollView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[8]
            );
        // Clears the tags that mapBindings used to locate the bound views so they don't stay on
        // them; views in slots 13 to 23 were found by id and need no clearing.
        this.amountInput.setTag(null);
        this.icon.setTag(null);
        // Links the header binding to this one, so its rebinds run inside this binding's pass
        // through executeBindingsOn(header).
        setContainedBinding(this.header);
        this.titleLabel.setTag(null);
        this.confirmButton.setTag(null);
        this.dividerBottom.setTag(null);
        this.detailLabel.setTag(null);
        this.dividerEnd.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.branchView.setTag(null);
        this.saveButton.setTag(null);
        this.helperText.setTag(null);
        this.contractView.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later;
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x200 is the full-rebind bit. It is part of every mask in executeBindings, so the next
        // pass rereads all fields, and it is the only bit that installs the two text watchers.
        synchronized(this) {
            mDirtyFlags = 0x200L;
        }
        // The header is invalidated as well, because its dirty bits are kept apart from
        // mDirtyFlags.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the header bit 0x2, which executeBindings
            // does not test.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header also counts, since the header is only executed from this
        // binding's pass.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the header binding runs under the same lifecycle owner as this one.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted. Any other id returns false and leaves state unchanged, so
        // a caller setting variables by id can tell that this layout does not declare it.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((jp.ralralia.vault.ManualAccountScreenModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting 0x100 makes every group mask (0x3xx) match, so the next pass rereads all seven
     * fields from the new model and moves each registration onto its observables. 0x200 stays
     * clear, so the text watchers are not reinstalled. notifyPropertyChanged informs observers of
     * this binding, and requestRebind schedules the pass.
     */
    @Override
    public void setViewModel(@Nullable jp.ralralia.vault.ManualAccountScreenModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change callback by the local id that updateRegistration assigned in
        // executeBindings: 0 getLoadingField, 2 getVisibleField, 3 getErrorField, 4
        // getEnabledField, 5 getCountField, 6 getTitleField, 7 getNameField, and 1 goes to
        // onAppBarChanged. Returning true tells the base class a rebind is needed; unknown ids
        // return false.
        switch (localFieldId) {
            case 0 :
                return onEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onAppBarChanged((app.databinding.common.ToolbarBindingBase) object, fieldId);
            case 2 :
                return onSwitchChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onAmountChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onCheckedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onProgressChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onLabelChanged((androidx.databinding.ObservableField<java.math.BigDecimal>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of these handlers reacts only to BR._all, the id an observable field sends when its
     * value is set, by OR-ing in its own bit; a notification for any other property id is ignored
     * and returns false. For example, a set on getLoadingField() marks 0x1, which only the 0x301
     * masks match, so the next pass only re-enables or disables saveButton.
     */
    private boolean onEnabledChanged(androidx.databinding.ObservableBoolean ViewModelEnabledField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x2, a bit left out of 0x3fd and of every other mask, so a header change only makes a
     * pass run; the header's views are updated by executeBindingsOn(header) at the end of that
     * pass.
     */
    private boolean onAppBarChanged(app.databinding.common.ToolbarBindingBase AppBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 2 holds getVisibleField(); its bit 0x4 drives the visibility of seven views.
     */
    private boolean onSwitchChanged(androidx.databinding.ObservableBoolean ViewModelSwitch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 3 is where executeBindings registers getErrorField(); its bit 0x8 leads only to
     * AmountEditTexts.setCurrencyCode on amountInput.
     */
    private boolean onAmountChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 4 holds getEnabledField(); bit 0x10 only updates the checked state of contractView.
     */
    private boolean onCheckedChanged(androidx.databinding.ObservableBoolean ViewModelChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 5 holds getCountField(); bit 0x20 only resets the icon image.
     */
    private boolean onProgressChanged(androidx.databinding.ObservableInt ViewModelProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 6 holds getTitleField(); bit 0x40 only resets branchView's text.
     */
    private boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 7 holds getNameField(), the BigDecimal that amountListener writes back; bit 0x80
     * only reruns setAmount.
     */
    private boolean onLabelChanged(androidx.databinding.ObservableField<java.math.BigDecimal> ViewModelLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * The dirty bits are copied and cleared under the lock first, so a change that arrives while
     * views are being updated sets fresh bits and schedules another pass instead of being lost.
     * Reads and view updates are split into two phases that use the same masks. Each mask is one
     * field bit plus 0x300, so a new model or a full invalidate refreshes everything.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.ralralia.vault.ManualAccountScreenModel viewModel = this.viewModel;
        // Defaults are used when the model or a field is null: false, null and 0 reach the views
        // unchanged. With no model, saveButton is disabled, titleLabel and the four views grouped
        // with it get false from setVisible, and confirmButton and dividerBottom get true.
        boolean viewModelEnabledFieldGet = false;
        boolean viewModelVisibleFieldGet = false;
        boolean notViewModelVisibleFieldGet = false;
        java.lang.String viewModelErrorFieldGet = null;
        boolean viewModelCheckedFieldGet = false;
        int viewModelCountFieldGet = 0;
        java.lang.String viewModelTitleFieldGet = null;
        java.math.BigDecimal viewModelNameFieldGet = null;

        // 0x3fd is every bit except the header bit 0x2, so when only the header is dirty the model
        // is not read at all.
        if ((dirtyFlags & 0x3fdL) != 0) {
            if ((dirtyFlags & 0x301L) != 0) {
                androidx.databinding.ObservableBoolean viewModelEnabledField = null;
                if (viewModel != null) {
                    // read viewModel.enabledField
                    viewModelEnabledField = viewModel.getLoadingField();
                }
                // Registers local id 0 on the field just read, or clears it when that is null,
                // replacing the previous observable. This way a new model's field is watched and
                // the old one's changes stop arriving here. Every updateRegistration below follows
                // the same rule and runs only when its mask matches.
                updateRegistration(0, viewModelEnabledField);
                if (viewModelEnabledField != null) {
                    // read viewModel.enabledField.get()
                    viewModelEnabledFieldGet = viewModelEnabledField.get();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                androidx.databinding.ObservableBoolean viewModelVisibleField = null;
                if (viewModel != null) {
                    // read viewModel.visibleField
                    viewModelVisibleField = viewModel.getVisibleField();
                }
                updateRegistration(2, viewModelVisibleField);
                if (viewModelVisibleField != null) {
                    // read viewModel.visibleField.get()
                    viewModelVisibleFieldGet = viewModelVisibleField.get();
                }
                // read !viewModel.visibleField.get()
                notViewModelVisibleFieldGet = !viewModelVisibleFieldGet;
            }
            if ((dirtyFlags & 0x308L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelErrorField = null;
                if (viewModel != null) {
                    // read viewModel.errorField
                    viewModelErrorField = viewModel.getErrorField();
                }
                updateRegistration(3, viewModelErrorField);
                if (viewModelErrorField != null) {
                    // read viewModel.errorField.get()
                    viewModelErrorFieldGet = viewModelErrorField.get();
                }
            }
            // The value read here comes from getEnabledField() and ends up as contractView's
            // checked state; saveButton's enabled state comes from getLoadingField() above.
            if ((dirtyFlags & 0x310L) != 0) {
                androidx.databinding.ObservableBoolean viewModelCheckedField = null;
                if (viewModel != null) {
                    // read viewModel.checkedField
                    viewModelCheckedField = viewModel.getEnabledField();
                }
                updateRegistration(4, viewModelCheckedField);
                if (viewModelCheckedField != null) {
                    // read viewModel.checkedField.get()
                    viewModelCheckedFieldGet = viewModelCheckedField.get();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                androidx.databinding.ObservableInt viewModelCountField = null;
                if (viewModel != null) {
                    // read viewModel.countField
                    viewModelCountField = viewModel.getCountField();
                }
                updateRegistration(5, viewModelCountField);
                if (viewModelCountField != null) {
                    // read viewModel.countField.get()
                    viewModelCountFieldGet = viewModelCountField.get();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelTitleField = null;
                if (viewModel != null) {
                    // read viewModel.titleField
                    viewModelTitleField = viewModel.getTitleField();
                }
                updateRegistration(6, viewModelTitleField);
                if (viewModelTitleField != null) {
                    // read viewModel.titleField.get()
                    viewModelTitleFieldGet = viewModelTitleField.get();
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {
                androidx.databinding.ObservableField<java.math.BigDecimal> viewModelNameField = null;
                if (viewModel != null) {
                    // read viewModel.nameField
                    viewModelNameField = viewModel.getNameField();
                }
                updateRegistration(7, viewModelNameField);
                if (viewModelNameField != null) {
                    // read viewModel.nameField.get()
                    viewModelNameFieldGet = viewModelNameField.get();
                }
            }
        }
        // Runs only when 0x80, 0x100 or 0x200 is set. A titleField change (0x40), for example,
        // skips this, so amountInput keeps its current contents.
        if ((dirtyFlags & 0x380L) != 0) {
            jp.ralralia.core.legacy.AmountEditTexts.setAmount(this.amountInput, viewModelNameFieldGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            jp.ralralia.core.legacy.AmountEditTexts.setCurrencyCode(this.amountInput, viewModelErrorFieldGet);
        }
        // Watchers are attached only on a full invalidate (0x200), that is after construction or
        // invalidateAll, not on setViewModel; each one routes text changes to its inverse listener
        // above.
        if ((dirtyFlags & 0x200L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.amountInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, amountListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.branchView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textListener);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            // The int from getCountField() is passed straight to CategoryIconBinder.setImageRes;
            // with no model or no field it is 0.
            app.ui.adapters.CategoryIconBinder.setImageRes(this.icon, viewModelCountFieldGet);
        }
        // A single visibleField value decides seven views: it goes to titleLabel, detailLabel,
        // dividerEnd, helperText and contractView, and its negation goes to confirmButton and
        // dividerBottom.
        if ((dirtyFlags & 0x304L) != 0) {
            app.ui.adapters.ViewBinder.setVisible(this.titleLabel, viewModelVisibleFieldGet);
            app.ui.adapters.ViewBinder.setVisible(this.confirmButton, notViewModelVisibleFieldGet);
            app.ui.adapters.ViewBinder.setVisible(this.dividerBottom, notViewModelVisibleFieldGet);
            app.ui.adapters.ViewBinder.setVisible(this.detailLabel, viewModelVisibleFieldGet);
            app.ui.adapters.ViewBinder.setVisible(this.dividerEnd, viewModelVisibleFieldGet);
            app.ui.adapters.ViewBinder.setVisible(this.helperText, viewModelVisibleFieldGet);
            app.ui.adapters.ViewBinder.setVisible(this.contractView, viewModelVisibleFieldGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // TextViewBindingAdapter.setText leaves branchView alone when the text is unchanged,
            // so a value that came from textListener is not written back over itself.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.branchView, viewModelTitleFieldGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            this.saveButton.setEnabled(viewModelEnabledFieldGet);
        }
        // CompoundButtonBindingAdapter.setChecked changes the switch only when the state differs,
        // so repeated passes with the same value don't refire its listener.
        if ((dirtyFlags & 0x310L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.contractView, viewModelCheckedFieldGet);
        }
        // Runs the header's pending bindings last, inside this pass, which is why the header bit
        // needs no handling above.
        executeBindingsOn(header);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.enabledField
        flag 1 (0x2L): header
        flag 2 (0x4L): viewModel.visibleField
        flag 3 (0x8L): viewModel.errorField
        flag 4 (0x10L): viewModel.checkedField
        flag 5 (0x20L): viewModel.countField
        flag 6 (0x40L): viewModel.titleField
        flag 7 (0x80L): viewModel.nameField
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
