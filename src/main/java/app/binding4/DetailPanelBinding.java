/*
 * Binds an institution entity and three click listeners onto a dialog-style panel. Each setter
 * stores its value in a field, sets one dirty bit and requests a rebind: model 0x1,
 * setSecondClickListener 0x2, setFirstClickListener 0x4, setThirdClickListener 0x8.
 * executeBindings snapshots and clears the bits and reads the logo URL, theme color and display
 * name from the model. It updates only the views whose bit, or the full-refresh bit 0x10, is set.
 * The logo URL from the previous pass is kept, so the image loader receives both the old and the
 * new value.
 */
package app.binding4;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.ralralia.vault.BindingIds;
import jp.ralralia.vault.VaultViewIds;

/**
 * Panel showing an institution's logo, theme color and name, with three click targets.
 */
public class DetailPanelBinding extends DialogBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(VaultViewIds.icon, 7);
        viewIdMap.put(VaultViewIds.label, 8);
        viewIdMap.put(VaultViewIds.indicator, 9);
    }

    /**
     * Holds the logo URL that was given to the image loader on the previous model pass. It is null
     * until that first pass and is passed as the old value on the next one.
     */
    private java.lang.String previousLogoUrl;

    private long dirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DetailPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Ten slots: slot 0 is the root ConstraintLayout, slots 1 to 6 are the tagged views, and
        // slots 7 to 9 are the icon, label and indicator found through viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }

    private DetailPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        // The binding tags on these views served only to locate them in mapBindings, so they are
        // cleared once the views are held in fields.
        this.negativeButton.setTag(null);
        this.positiveButton.setTag(null);
        this.contentLayout.setTag(null);
        this.divider.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit. Every mask in executeBindings includes it, so this
                // call rebinds every view.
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
        // Returns false for ids this layout does not declare, so the caller can tell that the
        // variable was not applied.
        boolean variableSet = true;
        if (BindingIds.model == variableId) {
            setModel((app.account2.InstitutionEntity) variable);
        }
        else if (BindingIds.thirdClickListener == variableId) {
            setThirdClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingIds.firstClickListener == variableId) {
            setFirstClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingIds.secondClickListener == variableId) {
            setSecondClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable app.account2.InstitutionEntity Model) {
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.model);
        super.requestRebind();
    }
    @Override
    public void setFirstClickListener(@Nullable android.view.View.OnClickListener FirstClickListener) {
        // firstClickListener is stored in secondListener, which executeBindings places on
        // negativeButton.
        this.secondListener = FirstClickListener;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.firstClickListener);
        super.requestRebind();
    }
    @Override
    public void setSecondClickListener(@Nullable android.view.View.OnClickListener SecondClickListener) {
        // secondClickListener is stored in primaryListener, which executeBindings places on
        // contentLayout.
        this.primaryListener = SecondClickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.secondClickListener);
        super.requestRebind();
    }
    @Override
    public void setThirdClickListener(@Nullable android.view.View.OnClickListener ThirdClickListener) {
        // thirdClickListener is stored in thirdListener, which ends up on positiveButton.
        this.thirdListener = ThirdClickListener;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.thirdClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener secondListener = this.secondListener;
        android.view.View.OnClickListener primaryListener = this.primaryListener;
        android.view.View.OnClickListener thirdListener = this.thirdListener;
        app.account2.InstitutionEntity model = this.model;
        java.lang.String modelLogoImageUrl = null;
        java.lang.String modelThemeColor = null;
        java.lang.String modelDisplayName = null;
        java.lang.String displayNameText = null;

        if ((dirtyFlags & 0x11L) != 0) {



                // With a null model all three values stay null, yet the icon, divider and text are
                // still updated with those nulls. The display name is also formatted through the
                // string resource, with null as the argument.
                if (model != null) {
                    // read model.logoImageUrl
                    modelLogoImageUrl = model.getLogoImageUrl();
                    // read model.themeColor
                    modelThemeColor = model.getThemeColor();
                    // read model.displayName
                    modelDisplayName = model.getDisplayName();
                }


                // format the display name
                displayNameText = messageView.getResources().getString(app.resources3.ResourceIds2.displayNameFormat, modelDisplayName);
        }
        // 0x14 is setFirstClickListener's bit 0x4 or the full-refresh bit. For example, after only
        // setModel the flags are 0x1, so this block and the next two listener blocks are skipped.
        if ((dirtyFlags & 0x14L) != 0) {

            this.negativeButton.setOnClickListener(secondListener);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.contentLayout.setOnClickListener(primaryListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.positiveButton.setOnClickListener(thirdListener);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // The loader receives both the URL from the last model pass and the current one.
            app.ui.adapters.CategoryIconBinder.loadImageUrl(this.iconView, previousLogoUrl, modelLogoImageUrl);
            // The theme color is passed along with the color read from the defaultThemeColor
            // resource.
            app.ui.adapters.ViewBinder.setBackgroundColorOrDefault(this.divider, modelThemeColor, androidx.databinding.ViewDataBinding.getColorFromResource(this.divider, app.resources3.ResourceIds.defaultThemeColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, displayNameText);
        }
        // previousLogoUrl is updated only after the loader call, so that call still sees the older
        // URL. On the next model pass this value becomes the old one.
        if ((dirtyFlags & 0x11L) != 0) {

                // update oldValue
                previousLogoUrl = modelLogoImageUrl;
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): primaryListener
        flag 2 (0x4L): secondListener
        flag 3 (0x8L): thirdListener
        flag 4 (0x10L): null
    flag mapping end*/
}
