package jp.ralralia.vault;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.jakewharton.rxrelay3.BehaviorRelay;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;

import java.math.BigDecimal;

import jp.ralralia.network.client.model.AccountStatus;

/**
 * 口座編集画面のモデルです.
 */
public interface ManualAccountScreenModel {

    /**
     * Account id, balance and status come from relays; the rest is data-binding observables.
     */
    boolean isEditing();

    BehaviorRelay getAccountStatus();
    ObservableField getErrorField();
    BehaviorRelay getBalance();
    BehaviorRelay getAccountId();
    ObservableField getTitleField();
    ObservableBoolean getEnabledField();
    ObservableBoolean getLoadingField();
    ObservableBoolean getVisibleField();
    ObservableField getNameField();
    ObservableInt getCountField();

    /**
     * Both take the account id. updateAccount also needs a name, a BigDecimal balance and an
     * AccountStatus.
     */
    Completable deleteAccount(long accountId);
    Completable updateAccount(long accountId, String name, BigDecimal presetBalance, AccountStatus status);

    Disposable bindForm(AccountFormHandle form);

    Single createAccount(String name, BigDecimal presetBalance);
}
