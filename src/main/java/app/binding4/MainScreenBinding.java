/*
 * Abstract holder for a screen's views, plus a ManualAccountScreenModel variable. The views range
 * from labels, guidelines and dividers to an AmountEditText, a FontFitEditText, an
 * MTNumberKeyboard, a SwitchMaterial, buttons and an included ToolbarBindingBase header. The
 * constructor only stores each view reference. Binding the model to the views is left to a
 * subclass through setViewModel and the base class's rebind cycle.
 */
package app.binding4;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.databinding.common.ToolbarBindingBase;
import jp.ralralia.core.legacy.AmountEditText;
import jp.ralralia.core.legacy.FontFitEditText;
import jp.ralralia.core.legacy.MTNumberKeyboard;
import jp.ralralia.vault.ManualAccountScreenModel;

public abstract class MainScreenBinding extends ViewDataBinding {
    public final TextView title;
    public final AmountEditText amountInput;
    public final ImageView icon;
    public final TextView subtitle;
    public final Guideline topGuideline;
    /**
     * Binding of an included toolbar layout rather than a plain view; its own root and views are
     * reached through it.
     */
    public final ToolbarBindingBase header;
    public final Button confirmButton;
    public final Guideline bottomGuideline;
    public final View statusView;
    public final TextView titleLabel;
    public final TextView detailLabel;
    public final RelativeLayout detailPanel;
    public final FrameLayout overlayFrame;
    public final View dividerTop;
    public final View dividerMiddle;
    public final View dividerBottom;
    public final View dividerEnd;
    public final FontFitEditText branchView;
    public final MTNumberKeyboard currencyView;
    public final Button saveButton;
    public final ScrollView scrollView;
    public final TextView helperText;
    public final SwitchMaterial contractView;
    /**
     * Backing field for the screen model, readable by a subclass when it binds values into the
     * views above.
     */
    protected ManualAccountScreenModel viewModel;

    /**
     * The parameter order must match the order in which a subclass passes the views it mapped.
     * Swapping two arguments of the same type, such as the two Guidelines or the divider Views,
     * still compiles but wires the wrong view to the field.
     */
    protected MainScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                TextView title, AmountEditText amountInput, ImageView icon, TextView subtitle,
                                Guideline topGuideline, ToolbarBindingBase header,
                                Button confirmButton, Guideline bottomGuideline, View statusView,
                                TextView titleLabel, TextView detailLabel, RelativeLayout detailPanel,
                                FrameLayout overlayFrame, View dividerTop, View dividerMiddle,
                                View dividerBottom, View dividerEnd, FontFitEditText branchView,
                                MTNumberKeyboard currencyView, Button saveButton,
                                ScrollView scrollView, TextView helperText, SwitchMaterial contractView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.amountInput = amountInput;
        this.icon = icon;
        this.subtitle = subtitle;
        this.topGuideline = topGuideline;
        this.header = header;
        this.confirmButton = confirmButton;
        this.bottomGuideline = bottomGuideline;
        this.statusView = statusView;
        this.titleLabel = titleLabel;
        this.detailLabel = detailLabel;
        this.detailPanel = detailPanel;
        this.overlayFrame = overlayFrame;
        this.dividerTop = dividerTop;
        this.dividerMiddle = dividerMiddle;
        this.dividerBottom = dividerBottom;
        this.dividerEnd = dividerEnd;
        this.branchView = branchView;
        this.currencyView = currencyView;
        this.saveButton = saveButton;
        this.scrollView = scrollView;
        this.helperText = helperText;
        this.contractView = contractView;
    }

    /**
     * Abstract, so each concrete layout binding decides how the model's values reach the views
     * declared here.
     */
    public abstract void setViewModel(ManualAccountScreenModel viewModel);
}
