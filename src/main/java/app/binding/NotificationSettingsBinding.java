/*
 * Drives a notification settings form. It shows one preference record's icon, texts and threshold,
 * enables or disables the switches and amount field, hands the email to an included warning header
 * and routes button and switch events to a NotificationPreferenceView. Setters set bits in
 * dirtyFlags (0x2 email, 0x4 listener, 0x8 preferences, 0x10 title; 0x20 is a full invalidate and
 * 0x1 a header change) and request a rebind. executeBindings takes and clears the bits under the
 * lock, refreshes only views whose inputs changed, then runs the header's own pass. Event
 * callbacks read the listener when they fire.
 */
package app.binding;

import app.account2.NotificationPreferenceRecord;
import app.callback.CheckedHandler;
import app.callback.OnClickCallback;
import app.fragment.BindingIds;
import app.fragment.NotificationPreferenceView;
import app.fragment.ViewIds;
import app.resources3.RawResourceIds;
import app.resources3.ResourceIds;
import app.ui.adapters.CategoryIconBinder;
import app.ui.adapters.TextBinder;
import app.ui.adapters.ViewBinder;
import app.ui.helpers.CurrencyEditTextBinder;

import binding.HeaderEmailUnconfirmedBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.ralralia.network.client.model.NotificationPreferenceChannel;

public class NotificationSettingsBinding extends SettingsFormBinding implements OnClickCallback.Listener, CheckedHandler.Listener {

    /**
     * There are 21 slots in all; the include at slot 1, the container, puts the
     * header_email_unconfirmed layout into slot 12 as its own binding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(21);

    private static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(1
            , new String[] {"header_email_unconfirmed"}
            , new int[] {12}
            , new int[] {RawResourceIds.headerEmailUnconfirmed});

        // Slots 13 to 20 are found by id and receive no data in executeBindings.
        sViewIds.put(ViewIds.contentLayout, 13);
        sViewIds.put(ViewIds.topGuide, 14);
        sViewIds.put(ViewIds.bottomGuide, 15);
        sViewIds.put(ViewIds.dividerFirst, 16);
        sViewIds.put(ViewIds.pushSwitchLabel, 17);
        sViewIds.put(ViewIds.dividerSecond, 18);
        sViewIds.put(ViewIds.emailSwitchLabel, 19);
        sViewIds.put(ViewIds.dividerThird, 20);

    }

    private final LinearLayout container;

    private final android.view.View.OnClickListener saveClickListener;

    private final android.view.View.OnClickListener confirmClickListener;

    private final android.view.View.OnClickListener cancelClickListener;

    private final CompoundButton.OnCheckedChangeListener emailCheckedListener;

    private final CompoundButton.OnCheckedChangeListener pushCheckedListener;

    private long dirtyFlags = -1L;

    public NotificationSettingsBinding(DataBindingComponent bindingComponent,
                                       View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewIds));
    }

    private NotificationSettingsBinding(DataBindingComponent bindingComponent, View root,
                                        Object[] bindings) {
        // The local field count of 1 is the included header, which onFieldChange handles as slot
        // 0.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.Guideline) bindings[14]
                , (android.widget.Button) bindings[5]
                , (HeaderEmailUnconfirmedBinding) bindings[12]
                , (android.widget.Button) bindings[4]
                , (androidx.constraintlayout.widget.Guideline) bindings[15]
                , (android.widget.ImageView) bindings[2]
                , (android.view.View) bindings[16]
                , (android.view.View) bindings[18]
                , (android.view.View) bindings[20]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.Button) bindings[11]
                , (android.widget.ScrollView) bindings[0]
                , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[10]
                , (android.widget.TextView) bindings[19]
                , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[9]
                , (android.widget.TextView) bindings[17]
                , (jp.ralralia.core.ui.CurrencyEditText) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[3]
                );
        this.saveButton.setTag(null);
        // Marks the header as contained in this binding, so its rebind requests go through this
        // binding, and executeBindingsOn refreshes it at the end of each pass.
        setContainedBinding(this.emailWarning);
        this.cancelButton.setTag(null);
        this.icon.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[1];
        this.container.setTag(null);
        this.descriptionIcon.setTag(null);
        this.confirmButton.setTag(null);
        this.scrollView.setTag(null);
        this.emailSwitch.setTag(null);
        this.pushSwitch.setTag(null);
        this.thresholdAmount.setTag(null);
        this.thresholdDescription.setTag(null);
        this.description.setTag(null);
        setRootTag(root);
        // listeners
        this.saveClickListener = new OnClickCallback(this, 2);
        // Each callback is built with this binding and a source id, and the handlers below switch
        // on the same ids: 1 cancel, 2 save, 5 confirm, 3 push switch, 4 email switch.
        this.confirmClickListener = new OnClickCallback(this, 5);
        this.cancelClickListener = new OnClickCallback(this, 1);
        this.emailCheckedListener = new CheckedHandler(this, 4);
        this.pushCheckedListener = new CheckedHandler(this, 3);
        // Sets 0x20, which every mask in executeBindings includes, so the first pass binds all
        // views and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x20L;
        }
        // The header is invalidated too, so both bindings redo everything in the next pass.
        emailWarning.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header also counts as pending here.
        if (emailWarning.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BindingIds.email == variableId) {
            setEmail((java.lang.String) variable);
        }
        else if (BindingIds.listener == variableId) {
            setListener((NotificationPreferenceView) variable);
        }
        else if (BindingIds.preferences == variableId) {
            setPreferences((NotificationPreferenceRecord) variable);
        }
        else {
            // Unknown ids return false, and a value of the wrong type fails its cast.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(String title) {
        // The title only feeds the currency binding of the threshold field, under mask 0x38.
        this.title = title;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.title);
        super.requestRebind();
    }
    @Override
    public void setEmail(String email) {
        // Only the header uses the email, under mask 0x22.
        this.email = email;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.email);
        super.requestRebind();
    }
    @Override
    public void setListener(NotificationPreferenceView listener) {
        // No branch in executeBindings tests 0x4, because the callbacks read this field when an
        // event fires, so a new listener takes effect with no rebind.
        this.listener = listener;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.listener);
        super.requestRebind();
    }
    @Override
    public void setPreferences(NotificationPreferenceRecord preferences) {
        // Preferences feed the 0x28 and 0x38 branches, which cover colours, icon, visibility,
        // enabled state and texts.
        this.preferences = preferences;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.preferences);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so the included header shares this binding's lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        emailWarning.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the included header; any other slot is not observed.
                return onWarningChanged((HeaderEmailUnconfirmedBinding) object, fieldId);
        }
        return false;
    }
    private boolean onWarningChanged(HeaderEmailUnconfirmedBinding Warning, int fieldId) {
        // Only whole-object changes set 0x1. A true result tells the base binding to schedule a
        // pass, at whose end executeBindingsOn refreshes the header.
        if (fieldId == BindingIds.observable) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means bits set by setters during this
            // pass wait for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String email = this.email;
        NotificationPreferenceRecord preferences = this.preferences;
        java.lang.String title = this.title;
        boolean hasThreshold = false;
        boolean enabled = false;
        int saveButtonColor = 0;
        int cancelButtonColor = 0;
        java.lang.String color = null;
        java.lang.String iconKey = null;
        java.lang.String thresholdDescriptionText = null;
        java.lang.String descriptionText = null;
        java.lang.String thresholdAmountText = null;

        // Mask 0x38 covers preferences, title and full invalidate; the inner 0x28 check skips the
        // record reads when only the title changed.
        if ((dirtyFlags & 0x38L) != 0) {
            if ((dirtyFlags & 0x28L) != 0) {
                // With null preferences the defaults stay: nothing has a threshold, everything is
                // disabled and the texts are null.
                if (preferences != null) {
                    hasThreshold = preferences.hasThreshold();
                    enabled = preferences.isEnabled();
                    color = preferences.getColor();
                    iconKey = preferences.getIcon();
                    thresholdDescriptionText = preferences.getThresholdDescription();
                    descriptionText = preferences.getDescription();
                }
                if ((dirtyFlags & 0x28L) != 0) {
                    dirtyFlags |= enabled ? 0x280L : 0x140L;
                }
                // the two buttons swap their colours depending on the enabled state
                cancelButtonColor = enabled ? getColorFromResource(this.cancelButton, ResourceIds.secondaryTextColor)
                        : getColorFromResource(this.cancelButton, ResourceIds.primaryTextColor);
                // Example: enabled true gives save the primary colour and cancel the secondary
                // one; null preferences leave enabled false and reverse them.
                saveButtonColor = getColorFromResource(this.saveButton, enabled ? ResourceIds.primaryTextColor : ResourceIds.secondaryTextColor);
            }
            // Read outside the 0x28 block, so a title change alone still passes the current amount
            // to bindCurrency.
            thresholdAmountText = preferences != null ? preferences.getThresholdAmount() : null;
        }
        // Listeners are attached only on a full invalidate, at construction or on a later
        // invalidateAll, and the same listener objects are reused each time.
        if ((dirtyFlags & 0x20L) != 0) {
            this.saveButton.setOnClickListener(saveClickListener);
            this.cancelButton.setOnClickListener(cancelClickListener);
            this.confirmButton.setOnClickListener(confirmClickListener);
            CompoundButtonBindingAdapter.setListeners(this.emailSwitch, emailCheckedListener, null);
            CompoundButtonBindingAdapter.setListeners(this.pushSwitch, pushCheckedListener, null);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.saveButton.setTextColor(saveButtonColor);
            this.cancelButton.setTextColor(cancelButtonColor);
            CategoryIconBinder.setNotificationCategoryIcon(this.icon, iconKey, color);
            // hasThreshold shows or hides the description icon, the amount field and the threshold
            // description together.
            ViewBinder.setVisible(this.descriptionIcon, hasThreshold);
            // enabled gates both switches and the amount field, and also picks the amount's text
            // colour.
            this.emailSwitch.setEnabled(enabled);
            this.pushSwitch.setEnabled(enabled);
            this.thresholdAmount.setEnabled(enabled);
            ViewBinder.setVisible(this.thresholdAmount, hasThreshold);
            TextBinder.setOptionalTextColor(this.thresholdAmount, color, enabled);
            TextViewBindingAdapter.setText(this.thresholdDescription, thresholdDescriptionText);
            ViewBinder.setVisible(this.thresholdDescription, hasThreshold);
            TextViewBindingAdapter.setText(this.description, descriptionText);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.emailWarning.setEmail(email);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Runs on a title or preferences change, handing the title and the amount text to the
            // binder together.
            CurrencyEditTextBinder.bindCurrency(this.thresholdAmount, title, thresholdAmountText);
        }
        // Runs every pass, even when no header bit was set, so the email set above is applied in
        // the same pass.
        executeBindingsOn(emailWarning);
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // A null listener makes any click do nothing. Cancel passes true to setAllEnabled, save
        // passes false and confirm calls onSave.
        switch(sourceId) {
            case 1: {
                NotificationPreferenceView fragmentNotificationSettingsListener = this.listener;

                if (fragmentNotificationSettingsListener != null) {
                    fragmentNotificationSettingsListener.setAllEnabled(true);
                }
                break;
            }
            case 2: {
                NotificationPreferenceView fragmentNotificationSettingsListener = this.listener;

                if (fragmentNotificationSettingsListener != null) {
                    fragmentNotificationSettingsListener.setAllEnabled(false);
                }
                break;
            }
            case 5: {
                NotificationPreferenceView fragmentNotificationSettingsListener = this.listener;

                if (fragmentNotificationSettingsListener != null) {
                    fragmentNotificationSettingsListener.onSave();
                }
                break;
            }
        }
    }
    @Override
    public final void onCheckedChanged(int sourceId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // The new checked state goes to the listener with the channel for that switch: source 3 is
        // push and 4 is email. With no listener the change is dropped.
        switch(sourceId) {
            case 3: {
                NotificationPreferenceView fragmentNotificationSettingsListener = this.listener;

                if (fragmentNotificationSettingsListener != null) {
                    fragmentNotificationSettingsListener.setChannelEnabled(NotificationPreferenceChannel.ChannelEnum.PUSH, callbackArg_1);
                }
                break;
            }
            case 4: {
                NotificationPreferenceView fragmentNotificationSettingsListener = this.listener;

                if (fragmentNotificationSettingsListener != null) {
                    fragmentNotificationSettingsListener.setChannelEnabled(NotificationPreferenceChannel.ChannelEnum.EMAIL, callbackArg_1);
                }
                break;
            }
        }
    }
}
