/*
 * Declares the data binding for the period-change layout. It binds three value labels from the
 * view and declares setters for a listener, a start-of-year flag and the week, month and year
 * period strings, which the implementing subclass applies. bind attaches it to a view inflated
 * from LayoutIds.changeZalsaRa.
 */
package jp.ralralia.setting.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.settings.LayoutIds;
import periodsetting.ZalsaRaListener;

/** Binding of change_spending_period: the chosen values and this period's ranges of week, month and year. */
public abstract class ChangeZalsaRaBinding extends ViewDataBinding {
    public final TextView firstValueLabel;
    public final TextView fifthValueLabel;
    public final TextView sixthValueLabel;

    /**
     * Protected so the implementing subclass can hold the bound values; nothing in this class
     * writes them.
     */
    protected ZalsaRaListener listener;
    protected boolean startOfYearEnabled;
    protected String weekPeriod;
    protected String monthPeriod;
    protected String yearPeriod;

    protected ChangeZalsaRaBinding(Object bindingComponent, View root, int localFieldCount,
            TextView firstValueLabel, TextView fifthValueLabel, TextView sixthValueLabel) {
        super(bindingComponent, root, localFieldCount);
        this.firstValueLabel = firstValueLabel;
        this.fifthValueLabel = fifthValueLabel;
        this.sixthValueLabel = sixthValueLabel;
    }

    public abstract void setListener(ZalsaRaListener listener);

    public abstract void setStartOfYearEnabled(boolean enabled);

    public abstract void setWeekPeriod(String period);

    public abstract void setMonthPeriod(String period);

    public abstract void setYearPeriod(String period);

    public static ChangeZalsaRaBinding bind(View view) {
        // Uses the default binding component; the cast requires the binding returned for this view
        // to be of this type.
        return (ChangeZalsaRaBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.changeZalsaRa);
    }
}
