/*
 * Abstract binding for the ZalsaRa settings layout. It exposes two dividers, a header label, start
 * and end guidelines, an icon, a summary label, and three buttons. In constructor order, the first
 * button is followed by three value labels, the second by three and the third by two. It also
 * holds a ZalsaRaViewModel, a ChangeZalsaRaState, title text, a loading flag, and start and end
 * texts. Five abstract setters cover all of these except the ChangeZalsaRaState. The static bind
 * helpers attach to a view inflated from LayoutIds.zalsaRa.
 */
package ui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import settings.LayoutIds;

import jp.ralralia.setting.zalsara.ChangeZalsaRaState;

import zalsara.ZalsaRaViewModel;

public abstract class ZalsaRaBinding extends ViewDataBinding  {

    public final View topDivider;
    public final View bottomDivider;
    public final TextView headerLabel;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final ImageView iconView;
    public final TextView summaryLabel;
    public final Button firstButton;
    public final TextView firstValueLabel;
    public final TextView secondValueLabel;
    public final TextView thirdValueLabel;
    public final Button secondButton;
    public final TextView fourthValueLabel;
    public final TextView fifthValueLabel;
    public final TextView sixthValueLabel;
    public final Button thirdButton;
    public final TextView seventhValueLabel;
    public final TextView eighthValueLabel;

    /**
     * These fields are stored for subclasses; this class reads none of them itself.
     */
    protected ZalsaRaViewModel viewModel;
    /**
     * Unlike the other bindable fields, periodState has no abstract setter declared here.
     */
    protected ChangeZalsaRaState periodState;
    /**
     * Fed by setTitle, whose name differs from this field's name.
     */
    protected String titleText;
    /**
     * A primitive boolean, so it is false until a value is set.
     */
    protected boolean loading;
    protected String startText;
    protected String endText;

    /**
     * The constructor only stores each view in its field. Many parameters share a type, such as
     * TextView or Button, so a subclass that passes them out of order silently swaps labels or
     * buttons.
     */
    protected ZalsaRaBinding(Object bindingComponent,
                                    View root,
                                    int localFieldCount,
                                    View topDivider,
                                    View bottomDivider,
                                    TextView headerLabel,
                                    Guideline startGuideline,
                                    Guideline endGuideline,
                                    ImageView iconView,
                                    TextView summaryLabel,
                                    Button firstButton,
                                    TextView firstValueLabel,
                                    TextView secondValueLabel,
                                    TextView thirdValueLabel,
                                    Button secondButton,
                                    TextView fourthValueLabel,
                                    TextView fifthValueLabel,
                                    TextView sixthValueLabel,
                                    Button thirdButton,
                                    TextView seventhValueLabel,
                                    TextView eighthValueLabel) {
        super(bindingComponent, root, localFieldCount);
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.headerLabel = headerLabel;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.iconView = iconView;
        this.summaryLabel = summaryLabel;
        this.firstButton = firstButton;
        this.firstValueLabel = firstValueLabel;
        this.secondValueLabel = secondValueLabel;
        this.thirdValueLabel = thirdValueLabel;
        this.secondButton = secondButton;
        this.fourthValueLabel = fourthValueLabel;
        this.fifthValueLabel = fifthValueLabel;
        this.sixthValueLabel = sixthValueLabel;
        this.thirdButton = thirdButton;
        this.seventhValueLabel = seventhValueLabel;
        this.eighthValueLabel = eighthValueLabel;
    }

    public abstract void setViewModel(ZalsaRaViewModel viewModel);

    /**
     * The parameter is the title text stored in titleText.
     */
    public abstract void setTitle(String titleText);

    public abstract void setLoading(boolean loading);

    public abstract void setStartText(String startText);

    public abstract void setEndText(String endText);

    public static ZalsaRaBinding bind(View view) {
        // Passes along whatever default component DataBindingUtil currently holds.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    public static ZalsaRaBinding bindWithComponent(View view, Object bindingComponent) {
        // The cast assumes the view was inflated from LayoutIds.zalsaRa.
        return (ZalsaRaBinding) ViewDataBinding.bind(bindingComponent, view, LayoutIds.zalsaRa);
    }

}
