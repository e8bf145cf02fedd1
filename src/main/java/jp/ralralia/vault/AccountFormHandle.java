package jp.ralralia.vault;

import io.reactivex.rxjava3.core.Observable;

import java.math.BigDecimal;

/**
 * Exposes the form's six event streams, plus the delete confirmation and the detail panel toggle.
 */
public interface AccountFormHandle {

    Observable<?> getConfirmClicks();
    Observable<Boolean> getAmountFocusChanges();
    Observable<CharSequence> getBranchValues();
    Observable<Boolean> getContractSelections();
    Observable<?> getIconClicks();
    Observable<BigDecimal> getAmountChanges();

    void showDeleteConfirmation();
    void setDetailPanelVisible(boolean visible);
}
