/*
 * Creates an account for an institution id from an account id string, a balance and a status,
 * reporting only completion or an error.
 */
package jp.ralralia.vault;

import java.math.BigDecimal;

import io.reactivex.rxjava3.core.Completable;
import jp.ralralia.network.client.model.AccountStatus;

public interface AccountFactory {
    Completable createAccount(long institutionId, String mtAccountId, BigDecimal balance, AccountStatus status);
}
