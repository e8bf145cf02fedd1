/*
 * Binds the lower half of the refresh-interval screen: two radio buttons take their checked state
 * from isSelectedDaily and isSelectedManaged and are enabled only while isFrequencyConfigurable is
 * true, and a switch shows isAutoRun. Each setter stores its value, ORs its own bit into
 * mDirtyFlags, notifies observers and requests a rebind. executeBindings takes and clears the
 * flags under the lock and, if any bit was set, writes every view. The three listeners reach the
 * buttons and switch in that same pass, so a listener set after binding takes effect only at the
 * next rebind.
 */
package databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import jp.ralralia.vault.BR;

/**
 * The choices of the refresh-interval screen (R.layout.update_interval_lower_half): daily or weekly (enabled when the interval can be chosen), and automatic refresh.
 */
public class UpdateIntervalLowerHalfBinding extends ViewDataBinding {
    @NonNull
    public final RadioButton dailyButton;
    @NonNull
    public final RadioButton managedButton;
    @NonNull
    public final SwitchCompat autoRunSwitch;
    protected boolean mIsSelectedDaily;
    protected boolean mIsSelectedManaged;
    protected boolean mIsAutoRun;
    protected boolean mIsFrequencyConfigurable;
    @Nullable
    protected View.OnClickListener mOnDailyClicked;
    @Nullable
    protected View.OnClickListener mOnManagedClicked;
    @Nullable
    protected CompoundButton.OnCheckedChangeListener mOnCheckedChanged;
    private final LinearLayout mboundView0;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x80, the bit
     * that stands for a full rebind in the flag mapping.
     */
    private long mDirtyFlags = -1L;

    public UpdateIntervalLowerHalfBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No id map is passed: all four views are found through the binding tags the layout gives
        // bound views, slot 0 being the root LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private UpdateIntervalLowerHalfBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        dailyButton = (RadioButton) bindings[1];
        dailyButton.setTag(null);
        managedButton = (RadioButton) bindings[2];
        managedButton.setTag(null);
        autoRunSwitch = (SwitchCompat) bindings[3];
        autoRunSwitch.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first pass writes the initial values into the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which setters may change while executeBindings reads and
        // clears it.
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // For the four flag ids the variable must be a non-null Boolean, since the setters take a
        // primitive boolean and a null fails when unboxed; the listener ids accept null. Ids this
        // layout does not declare return false.
        if (BR.isSelectedDaily == variableId) {
            setIsSelectedDaily((Boolean) variable);
        } else if (BR.isSelectedManaged == variableId) {
            setIsSelectedManaged((Boolean) variable);
        } else if (BR.isAutoRun == variableId) {
            setIsAutoRun((Boolean) variable);
        } else if (BR.isFrequencyConfigurable == variableId) {
            setIsFrequencyConfigurable((Boolean) variable);
        } else if (BR.onDailyClicked == variableId) {
            setOnDailyClicked((View.OnClickListener) variable);
        } else if (BR.onManagedClicked == variableId) {
            setOnManagedClicked((View.OnClickListener) variable);
        } else if (BR.onCheckedChanged == variableId) {
            setOnCheckedChanged((CompoundButton.OnCheckedChangeListener) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setIsSelectedDaily(boolean isSelectedDaily) {
        mIsSelectedDaily = isSelectedDaily;
        synchronized (this) {
            // Example: after a bind has cleared the flags, setIsSelectedDaily(true) leaves
            // mDirtyFlags at 0x1, which is enough for executeBindings to rewrite every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isSelectedDaily);
        super.requestRebind();
    }

    public void setIsSelectedManaged(boolean isSelectedManaged) {
        mIsSelectedManaged = isSelectedManaged;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isSelectedManaged);
        super.requestRebind();
    }

    public void setIsAutoRun(boolean isAutoRun) {
        mIsAutoRun = isAutoRun;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isAutoRun);
        super.requestRebind();
    }

    public void setIsFrequencyConfigurable(boolean isFrequencyConfigurable) {
        mIsFrequencyConfigurable = isFrequencyConfigurable;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isFrequencyConfigurable);
        super.requestRebind();
    }

    public void setOnDailyClicked(View.OnClickListener onDailyClicked) {
        mOnDailyClicked = onDailyClicked;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.onDailyClicked);
        super.requestRebind();
    }

    public void setOnManagedClicked(View.OnClickListener onManagedClicked) {
        mOnManagedClicked = onManagedClicked;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.onManagedClicked);
        super.requestRebind();
    }

    public void setOnCheckedChanged(CompoundButton.OnCheckedChangeListener onCheckedChanged) {
        mOnCheckedChanged = onCheckedChanged;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.onCheckedChanged);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Nothing has changed since the last pass, so no view is touched.
        if (dirtyFlags == 0) {
            return;
        }
        // Any set bit rewrites all views; the bits are not checked one by one.
        dailyButton.setChecked(mIsSelectedDaily);
        dailyButton.setEnabled(mIsFrequencyConfigurable);
        dailyButton.setOnClickListener(mOnDailyClicked);
        managedButton.setChecked(mIsSelectedManaged);
        managedButton.setEnabled(mIsFrequencyConfigurable);
        managedButton.setOnClickListener(mOnManagedClicked);
        // setChecked fires the switch's change listener, so the listener is removed first and put
        // back afterwards; otherwise binding isAutoRun would report a change as if the user had
        // flipped the switch.
        autoRunSwitch.setOnCheckedChangeListener(null);
        autoRunSwitch.setChecked(mIsAutoRun);
        autoRunSwitch.setOnCheckedChangeListener(mOnCheckedChanged);
    }
    /* flag mapping
        flag 0 (0x1L): isSelectedDaily
        flag 1 (0x2L): isSelectedManaged
        flag 2 (0x4L): isAutoRun
        flag 3 (0x8L): isFrequencyConfigurable
        flag 4 (0x10L): onDailyClicked
        flag 5 (0x20L): onManagedClicked
        flag 6 (0x40L): onCheckedChanged
        flag 7 (0x80L): null
    flag mapping end*/
}
