/*
 * Binds three period rows to a ZalsaRaListener without dirty flags. Each setter stores its value
 * and requests a rebind. executeBindings then rewrites every click listener, the year row's
 * enabled state and all three period labels each time. A pending boolean takes the place of flags:
 * requestRebind sets it and the bind clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.ralralia.ralralia.R;
import jp.ralralia.setting.databinding.ChangeZalsaRaBinding;
import periodsetting.ZalsaRaListener;

/** Each row hands its click to the listener; the start-of-year row is enabled as the variable says. */
public class ChangeSpendingPeriodBindingImpl extends ChangeZalsaRaBinding {
    /**
     * Maps view ids to bindings-array slots; slot 0 is the root and slots 4 to 6 go to the base
     * class's labels.
     */
    private static final SparseIntArray idToIndexMap = new SparseIntArray();
    static {
        idToIndexMap.put(R.id.start_of_week_row, 1);
        idToIndexMap.put(R.id.end_of_month_row, 2);
        idToIndexMap.put(R.id.start_of_year_row, 3);
        idToIndexMap.put(R.id.first_value_label, 4);
        idToIndexMap.put(R.id.fifth_value_label, 5);
        idToIndexMap.put(R.id.sixth_value_label, 6);
        idToIndexMap.put(R.id.week_period, 7);
        idToIndexMap.put(R.id.month_period, 8);
        idToIndexMap.put(R.id.year_period, 9);
    }

    private final View weekRow;
    private final View monthRow;
    private final View yearRow;
    private final TextView weekPeriodLabel;
    private final TextView monthPeriodLabel;
    private final TextView yearPeriodLabel;

    public ChangeSpendingPeriodBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root plus the nine ids in idToIndexMap, with no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, idToIndexMap));
    }

    private ChangeSpendingPeriodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing here is observed, and onFieldChange always returns false.
        super(bindingComponent, root, 0, (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
        weekRow = (View) bindings[1];
        monthRow = (View) bindings[2];
        yearRow = (View) bindings[3];
        weekPeriodLabel = (TextView) bindings[7];
        monthPeriodLabel = (TextView) bindings[8];
        yearPeriodLabel = (TextView) bindings[9];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setListener(ZalsaRaListener listener) {
        this.listener = listener;
        requestRebind();
    }

    @Override
    public void setStartOfYearEnabled(boolean enabled) {
        this.startOfYearEnabled = enabled;
        requestRebind();
    }

    @Override
    public void setWeekPeriod(String period) {
        this.weekPeriod = period;
        requestRebind();
    }

    @Override
    public void setMonthPeriod(String period) {
        this.monthPeriod = period;
        requestRebind();
    }

    @Override
    public void setYearPeriod(String period) {
        this.yearPeriod = period;
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        // With no flags to reset, invalidating is just a rebind request.
        requestRebind();
    }

    // Set by each setter's rebind request; without it executePendingBindings would never bind.
    private boolean pending;

    @Override
    protected void requestRebind() {
        pending = true;
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return pending;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so values reach this binding only through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        pending = false;
        // The lambdas capture this local copy, so a later setListener takes effect only after the
        // next bind replaces them.
        final ZalsaRaListener listener = this.listener;
        // A null listener removes the click handlers instead of leaving stale ones.
        weekRow.setOnClickListener(listener == null ? null : v -> listener.observeStartOfWeek());
        monthRow.setOnClickListener(listener == null ? null : v -> listener.observeEndOfMonth());
        yearRow.setOnClickListener(listener == null ? null : v -> listener.observeStartOfYear());
        // Enabled follows startOfYearEnabled on each bind; the week and month rows keep whatever
        // enabled state the layout gave them.
        yearRow.setEnabled(startOfYearEnabled);
        // Null periods clear the labels.
        weekPeriodLabel.setText(weekPeriod);
        monthPeriodLabel.setText(monthPeriod);
        yearPeriodLabel.setText(yearPeriod);
    }
}
