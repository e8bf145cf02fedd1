/*
 * Chainable setters for four flags, three listeners and a character-sequence id, each returning
 * the builder; UpdateIntervalLowerHalfModel implements all eight.
 */
package jp.ralralia.vault;

import android.view.View;
import android.widget.CompoundButton;

public interface UpdateIntervalLowerHalfModelBuilder {
    UpdateIntervalLowerHalfModelBuilder setAutoRun(boolean autoRun);

    UpdateIntervalLowerHalfModelBuilder setFrequencyConfigurable(boolean frequencyConfigurable);

    /**
     * In UpdateIntervalLowerHalfModel this sets the Epoxy id.
     */
    UpdateIntervalLowerHalfModelBuilder setModelId(CharSequence charSequence);

    UpdateIntervalLowerHalfModelBuilder setOnCheckedChanged(CompoundButton.OnCheckedChangeListener onCheckedChangeListener);

    UpdateIntervalLowerHalfModelBuilder setOnDailyClicked(View.OnClickListener onClickListener);

    UpdateIntervalLowerHalfModelBuilder setOnManagedClicked(View.OnClickListener onClickListener);

    UpdateIntervalLowerHalfModelBuilder setSelectedDaily(boolean selectedDaily);

    UpdateIntervalLowerHalfModelBuilder setSelectedManaged(boolean selectedManaged);
}
