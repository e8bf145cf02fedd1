/*
 * Looks up an account by numeric id; the result reports only completion or an error.
 */
package jp.ralralia.vault;

public interface AccountByIdProvider {
    io.reactivex.rxjava3.core.Completable findAccountById(long accountId);
}
