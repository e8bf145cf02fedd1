/*
 * Connects a menu layout's four buttons and an included toolbar to a ScreenActions model. The
 * constructor creates four OnClickCallback listeners numbered 1 to 4, each pointing back at this
 * object through the Listener interface. The first binding pass attaches them to the buttons, and
 * _internalCallbackOnClick switches on the number to call the matching model action. Refresh,
 * pending checks and the lifecycle owner are passed on to the toolbar binding.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.callback.OnClickCallback;

public class VaultMenuBinding extends SettingsFormBindingBase implements OnClickCallback.Listener {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
            static {
                // There are ten slots: the root at 0, the four buttons at 1 to 4, the toolbar
                // binding at 5 (its include sits in the root) and four text views found by id at 6
                // to 9.
                includedLayouts = new ViewDataBinding.IncludedLayouts(10);
                includedLayouts.setIncludes(0,
                    new String[]{"common_appbar_layout"},
                    new int[]{5},
                    new int[]{    app.config2.LayoutIds.commonAppbarLayout});
    }

    private static final SparseIntArray viewIndexes;
    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(jp.ralralia.vault.VaultViewIds.menuTitleText,6);
        viewIndexes.put(jp.ralralia.vault.VaultViewIds.menuInfoText,7);
        viewIndexes.put(jp.ralralia.vault.VaultViewIds.menuDetailText,8);
        viewIndexes.put(jp.ralralia.vault.VaultViewIds.menuNoteText,9);
    }

    private long mDirtyFlags = -1;
    private final CoordinatorLayout rootLayout;
    /**
     * These are created once in the constructor and reused. Their numbers are the source ids that
     * _internalCallbackOnClick switches on.
     */
    private final android.view.View.OnClickListener clickListener3;
    private final android.view.View.OnClickListener clickListener4;
    private final android.view.View.OnClickListener clickListener1;
    private final android.view.View.OnClickListener clickListener2;

    public VaultMenuBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIndexes));
    }
    private VaultMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field, the toolbar, watched as id 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (app.databinding.common.ToolbarBindingBase) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[2]
            );
        this.setContainedBinding(this.appBar);
        this.primaryButton.setTag(null);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondaryButton.setTag(null);
        this.tertiaryButton.setTag(null);
        this.footerButton.setTag(null);
        setRootTag(root);
        // listeners
        clickListener3 = new OnClickCallback(this, 3);
        clickListener4 = new OnClickCallback(this, 4);
        clickListener1 = new OnClickCallback(this, 1);
        clickListener2 = new OnClickCallback(this, 2);
        // This call must stay after the listener creation above. The rebind it requests attaches
        // those listeners, which would still be null if it came earlier.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 makes executeBindings attach the click listeners.
                mDirtyFlags = 0x4L;
        }
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true if this binding or the toolbar has changes not yet bound.
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // modelId is the only variable; any other id leaves variableSet false.
        if (jp.ralralia.vault.BindingIds.modelId == variableId) {
            setModel((jp.ralralia.vault.ScreenActions) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so that the toolbar observes with the same lifecycle owner.
        appBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBarModel((app.databinding.common.ToolbarBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBarModel(app.databinding.common.ToolbarBindingBase BarModel, int fieldId) {
        // Only a subModel change marks bit 0x1; any other field requests no rebind.
        if (fieldId == jp.ralralia.vault.BindingIds.subModelId) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Source ids map to actions as follows: 1 calls onBack, 2 onRetry, 3 onClear and 4
        // onSubmit.
        switch(sourceId) {
            // Each case reads model once into a local, so the null check and the call see the
            // same reference. A click with no model set does nothing.
            case 3: {
                // model!=null
                boolean modelJavaLangObjectNull = false;
                // model
                jp.ralralia.vault.ScreenActions model = this.model;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.onClear();
                }
                break;
            }
            case 4: {
                // model!=null
                boolean modelJavaLangObjectNull = false;
                // model
                jp.ralralia.vault.ScreenActions model = this.model;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.onSubmit();
                }
                break;
            }
            case 1: {
                // model!=null
                boolean modelJavaLangObjectNull = false;
                // model
                jp.ralralia.vault.ScreenActions model = this.model;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.onBack();
                }
                break;
            }
            case 2: {
                // model!=null
                boolean modelJavaLangObjectNull = false;
                // model
                jp.ralralia.vault.ScreenActions model = this.model;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.onRetry();
                }
                break;
            }
        }
    }
    @Override
    public void setModel(@Nullable jp.ralralia.vault.ScreenActions Model) {
        // Clicks read model when they happen, so a new model takes effect without reattaching
        // listeners. 0x2 only marks a pending rebind.
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(jp.ralralia.vault.BindingIds.modelId);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full invalidation (0x4); a toolbar change (0x1) skips
        // this step. The wiring is: primaryButton to 1 (onBack), secondaryButton to 4 (onSubmit),
        // tertiaryButton to 3 (onClear) and footerButton to 2 (onRetry).
        if ((dirtyFlags & 0x4L) != 0) {

            this.primaryButton.setOnClickListener(clickListener1);
            this.secondaryButton.setOnClickListener(clickListener4);
            this.tertiaryButton.setOnClickListener(clickListener3);
            this.footerButton.setOnClickListener(clickListener2);
        }
        // Runs on every pass, whatever bits were set, so the toolbar is always brought up to date.
        executeBindingsOn(appBar);
    }
}
