/*
 * Declares the views and the single item variable of a balance detail row. Its public final fields
 * give callers direct access to the badge, icons, texts, guidelines and selection radio, which
 * arrive already located. BalanceDetailBindingImpl fills them from a TransactionEntity.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.account2.TransactionEntity;

public abstract class BalanceDetailBinding extends ViewDataBinding {
    public final TextView amountText;
    public final ImageView badge;
    public final TextView dateText;
    public final Guideline endGuide;
    protected TransactionEntity item;
    public final RadioButton selectRadio;
    public final Guideline startGuide;
    public final ImageView statusIcon;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Each view argument is stored unchanged in the field of the same name; the subclass passes
     * them in from its mapped slots.
     */
    protected BalanceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView badge, Guideline startGuide, RadioButton selectRadio, ImageView statusIcon, TextView dateText, TextView titleText, Guideline endGuide, TextView subtitleText, TextView amountText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badge = badge;
        this.startGuide = startGuide;
        this.selectRadio = selectRadio;
        this.statusIcon = statusIcon;
        this.dateText = dateText;
        this.titleText = titleText;
        this.endGuide = endGuide;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
    }

    public abstract void setItem(TransactionEntity item);
}
