package jp.ralralia.vault;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.s_2;

/**
 * Data-binding list model with a text field and a button listener, bound to the layout variables
 * text and onButtonClicked.
 */
public class EabHeaderCtaModel extends com.airbnb.epoxy.i_2 implements com.airbnb.epoxy.w_2, EabHeaderCtaModelBuilder {
    private View.OnClickListener onButtonClicked;
    private String text;

    @Override
    public void D(com.airbnb.epoxy.v_2 viewHolder, Object model, int position) {
        handleAddedChanged(viewHolder, (com.airbnb.epoxy.i_2.a_2) model, position);
    }

    @Override
    public void G(com.airbnb.epoxy.n_2 controller) {
        super.G(controller);
        H(controller);
    }

    @Override
    protected int M() {
        return VaultLayoutIds.eab_header_cta;
    }

    @Override
    public void e0(Object model) {
        r0((com.airbnb.epoxy.i_2.a_2) model);
    }

    /**
     * text is compared by value, with null equal only to null. onButtonClicked is compared only by
     * whether it is null.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof EabHeaderCtaModel)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        EabHeaderCtaModel eabHeaderCtaModel = (EabHeaderCtaModel) other;
        eabHeaderCtaModel.getClass();
        String value = this.text;
        if (value == null ? eabHeaderCtaModel.text != null : !value.equals(eabHeaderCtaModel.text)) {
            return false;
        }
        return (this.onButtonClicked == null) == (eabHeaderCtaModel.onButtonClicked == null);
    }

    /**
     * Example: with super hash 0, text null and a listener set, the result is 0 * 31 + 1 = 1.
     * Without a listener it is 0.
     */
    @Override
    public int hashCode() {
        int hashCode = super.hashCode() * 28629151;
        String value = this.text;
        return ((hashCode + (value != null ? value.hashCode() : 0)) * 31) + (this.onButtonClicked != null ? 1 : 0);
    }

    @Override
    public void k(Object model, int position) {
        handleBindChanged((com.airbnb.epoxy.i_2.a_2) model, position);
    }

    /**
     * text is set first, so a layout missing onButtonClicked throws after text has already been
     * written.
     */
    @Override
    protected void o0(ViewDataBinding viewDataBinding) {
        if (!viewDataBinding.setVariable(BR.text, this.text)) {
            throw new IllegalStateException("The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        } else if (!viewDataBinding.setVariable(BR.onButtonClicked, this.onButtonClicked)) {
            throw new IllegalStateException("The attribute onButtonClicked was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    /**
     * Rewrites text only when it changed. The listener is rewritten only when it changes between
     * null and non-null.
     */
    @Override
    protected void p0(ViewDataBinding viewDataBinding, s_2 previous) {
        if (!(previous instanceof EabHeaderCtaModel)) {
            o0(viewDataBinding);
            return;
        }
        EabHeaderCtaModel eabHeaderCtaModel = (EabHeaderCtaModel) previous;
        String value = this.text;
        if (value == null ? eabHeaderCtaModel.text != null : !value.equals(eabHeaderCtaModel.text)) {
            viewDataBinding.setVariable(BR.text, this.text);
        }
        View.OnClickListener onClickListener = this.onButtonClicked;
        if ((onClickListener == null) != (eabHeaderCtaModel.onButtonClicked == null)) {
            viewDataBinding.setVariable(BR.onButtonClicked, onClickListener);
        }
    }

    @Override
    public void r0(com.airbnb.epoxy.i_2.a_2 holder) {
        super.r0(holder);
    }

    public void handleBindChanged(com.airbnb.epoxy.i_2.a_2 holder, int position) {
        f0("The model was changed during the bind call.", position);
    }

    public void handleAddedChanged(com.airbnb.epoxy.v_2 viewHolder, com.airbnb.epoxy.i_2.a_2 holder, int position) {
        f0("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public String toString() {
        return "EabHeaderCtaBindingModel_{text=" + this.text + ", onButtonClicked=" + this.onButtonClicked + "}" + super.toString();
    }

    @Override
    public EabHeaderCtaModel T(long id) {
        super.T(id);
        return this;
    }

    @Override
    public EabHeaderCtaModel setModelId(CharSequence charSequence) {
        super.U(charSequence);
        return this;
    }

    @Override
    public EabHeaderCtaModel setOnButtonClicked(View.OnClickListener onClickListener) {
        Y();
        this.onButtonClicked = onClickListener;
        return this;
    }

    @Override
    public EabHeaderCtaModel setText(String text) {
        Y();
        this.text = text;
        return this;
    }
}
