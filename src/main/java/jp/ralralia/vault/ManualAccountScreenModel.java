package jp.ralralia.vault;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import java.math.BigDecimal;

import jp.ralralia.network.client.model.AccountStatus;

import sa.x_2;

/**
 * 口座編集画面のモデルです.
 */
public interface ManualAccountScreenModel {

    /**
     * Account, detail and selection data come from l9.b_2 sources; the rest is data-binding
     * observables.
     */
    boolean isReady();

    l9.b_2 getAccountsSource();
    ObservableField getErrorField();
    l9.b_2 getDetailsSource();
    l9.b_2 getSelectionSource();
    ObservableField getTitleField();
    ObservableBoolean getEnabledField();
    ObservableBoolean getLoadingField();
    ObservableBoolean getVisibleField();
    ObservableField getNameField();
    ObservableInt getCountField();

    /**
     * Both methods take a long categoryId. createAccount also needs a name, a BigDecimal balance
     * and an AccountStatus.
     */
    sa.b_2 findAccount(long categoryId);
    sa.b_2 createAccount(long categoryId, String name, BigDecimal presetBalance, AccountStatus status);

    ta.b_2 bindForm(AccountFormHandle form);

    x_2 createTransaction(String name, BigDecimal presetBalance);
}
