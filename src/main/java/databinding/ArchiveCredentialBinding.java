/*
 * Binds a stored credential to the archive-or-delete screen and passes lifecycle and rebinding on
 * to the included app bar. Setting the model marks bit 0x2 and requests a rebind. executeBindings
 * then claims the flags under the lock and fills the subtitle, status, row title and switch from
 * the model. It always finishes by executing the app bar's bindings. The screen counts as pending
 * while its own flags are nonzero or the app bar has work.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.account2.InstitutionEntity;
import app.account2.StoredCredential;
import app.auth3.CredentialStatusDescriber;
import app.binding4.SwitchFormBindingBase;
import app.databinding.common.ToolbarBindingBase;
import jp.ralralia.ralralia.R;
import jp.ralralia.vault.BindingIds;

/**
 * Binding of the archive-or-delete screen (R.layout.archive_credential): the service's name and
 * status, the archive (or log in again) row with the archived state, and the delete button; the app
 * bar is the included common_appbar_layout.
 */
public class ArchiveCredentialBinding extends SwitchFormBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Ten binding slots; slot 0, the root, includes common_appbar_layout as slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"common_appbar_layout"}, new int[]{9},
            new int[]{app.config2.LayoutIds.commonAppbarLayout});
    }

    private final CoordinatorLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ArchiveCredentialBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, null));
    }

    private ArchiveCredentialBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field id, 0, which onFieldChange uses for the app bar; the views come from
        // their fixed slots in the bindings array.
        super(bindingComponent, root, 1
            , (TextView) bindings[4]
            , (SwitchCompat) bindings[5]
            , (LinearLayout) bindings[2]
            , (ToolbarBindingBase) bindings[9]
            , (Button) bindings[7]
            , (TextView) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            );
        setContainedBinding(this.appBar);
        mboundView0 = (CoordinatorLayout) bindings[0];
        mboundView0.setTag(null);
        titleView.setTag(null);
        switchView.setTag(null);
        container.setTag(null);
        actionButton.setTag(null);
        subtitleView.setTag(null);
        iconView.setTag(null);
        valueView.setTag(null);
        footerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x4 lies inside the 0x6 mask, so the next bind
            // rewrites every model view, with or without a model.
            mDirtyFlags = 0x4L;
        }
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return appBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the model variable is accepted; any other id returns false and changes nothing.
        if (BindingIds.modelId == variableId) {
            setModel((StoredCredential) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable StoredCredential model) {
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.modelId);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        appBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A subModelId change from the app bar sets only 0x1, which is outside the 0x6 mask, so
        // the next bind reruns the app bar but leaves the model views as they are.
        if (localFieldId == 0 && fieldId == BindingIds.subModelId) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setter running during the bind
            // marks a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: an active model gives the archive title and an unchecked switch; an archived
        // one gives the reconnect title and a checked switch. The subtitle is null when no
        // institution is linked.
        if ((dirtyFlags & 0x6L) != 0 && model != null) {
            InstitutionEntity institution = model.getLinkedGuestValue();
            subtitleView.setText(institution != null ? institution.getDisplayName() : null);
            valueView.setText(new CredentialStatusDescriber(model).describe(getRoot().getContext()));
            titleView.setText(model.isActive() ? R.string.archive_credential_archive : R.string.archive_credential_reconnect);
            switchView.setChecked(!model.isActive());
        } else if ((dirtyFlags & 0x6L) != 0) {
            // Dirty but with no model: every model view is cleared and the switch unchecked.
            subtitleView.setText(null);
            valueView.setText(null);
            titleView.setText(null);
            switchView.setChecked(false);
        }
        executeBindingsOn(appBar);
    }
    /* flag mapping
        flag 0 (0x1L): appBar
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
