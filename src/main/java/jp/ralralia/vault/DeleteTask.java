/*
 * Deletes one credential on the server, then removes it and all its local data from the Realm
 * store, while the activity shows a progress overlay, a completion message or an alert. run sends
 * the deletion request. Only a successful HTTP response leads on to deleteLocalRecords; any other
 * response becomes an HttpException, so local data stays untouched and the error path runs. After
 * the deleted message the home screen is opened with a clear-top intent and this activity
 * finishes.
 */
package jp.ralralia.vault;

import android.content.Intent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;

import io.realm.Realm;
import io.realm.RealmResults;

import jp.ralralia.core.legacy.BaseActivity;

import app.logging.Logger2;

import app.account2.AccountBalanceEntry;
import app.account2.AccountEntity;
import app.account2.StoredCredential;
import app.account2.TransactionEntity;


import app.resources3.ResourceIds2;

import kotlin.Unit;

import retrofit2.HttpException;
import retrofit2.Response;


import app.auth3.SecureRealmProvider;

import app.task.TaskResult;

class DeleteTask extends BaseActivity.PasscodeCallback {
	final MTArchiveCredentialActivity activity;

	DeleteTask(MTArchiveCredentialActivity activity) {
		this.activity = activity;
	}

	/**
	 * For each of the credential's accounts, the transactions and balance entries keyed by
	 * accountId are removed, then the accounts, because the loop still reads each account's id.
	 * The credential row goes last: deleting it clears the accounts' links to it, which the
	 * account query reads.
	 */
	private void deleteRelatedRecords(Realm realm) {
		// The credential id is read from the activity at call time, and the same id filters both
		// the accounts and the credential row below.
		RealmResults accounts = realm.where(AccountEntity.class).equalTo("credential.id", Long.valueOf(MTArchiveCredentialActivity.getCredentialId(this.activity))).findAll();
		// Each account's id is read while the accounts still exist; the accounts themselves are
		// deleted as a whole only after the loop has finished.
		for (AccountEntity accountEntity : (Iterable<AccountEntity>) accounts) {
			realm.where(TransactionEntity.class).equalTo("accountId", accountEntity.getId()).findAll().deleteAllFromRealm();
			realm.where(AccountBalanceEntry.class).equalTo("accountId", accountEntity.getId()).findAll().deleteAllFromRealm();
		}
		accounts.deleteAllFromRealm();
		realm.where(StoredCredential.class).equalTo("id", Long.valueOf(MTArchiveCredentialActivity.getCredentialId(this.activity))).findAll().deleteAllFromRealm();
	}

	private TaskResult deleteLocalRecords(Realm realm) {
		// Every deletion commits together, or none of them does if any step throws; in that case
		// the error reaches onDeleteError.
		realm.executeTransaction(transactionRealm -> deleteRelatedRecords(transactionRealm));
		return new TaskResult(TaskResult.TaskStatus.Finished);
	}

	/**
	 * The response body is not read. Only a successful response reaches here.
	 */
	private Single<TaskResult> onDeleteResponse(Response<Unit> response) {
		return ((SecureRealmProvider) this.activity.preferences.get()).mapRealmSingle(realm -> deleteLocalRecords(realm));
	}

	private void onDeleteStarted(Disposable disposable) {
		this.activity.showLoadingOverlay().showProgressResource(ResourceIds2.deletingMessage);
	}

	private void navigateToHome() {
		Intent intent = this.activity.homeNavigator.forVaultActivity(this.activity, null, false);
		// FLAG_ACTIVITY_CLEAR_TOP
		this.activity.startActivity(intent.setFlags(67108864));
		// finish removes this screen even when the clear-top intent has no home activity beneath
		// it to clear back to.
		this.activity.finish();
	}

	private void onDeleteCompleted(TaskResult taskResult) {
		// The user only leaves for the home screen once the deleted message is dismissed.
		this.activity.showLoadingOverlay().showMessageResource(ResourceIds2.deletedMessage, () -> navigateToHome());
	}

	private void onDeleteError(Throwable th) {
		Logger2.logError(th, "Failed to delete Credential");
		this.activity.hideLoadingOverlay();
		// The overlay is hidden first so that the failure alert, with its title and message, stays
		// visible.
		this.activity.showAlert(ResourceIds2.deleteFailedTitle, ResourceIds2.deleteFailedMessage, null);
	}

	@Override
	public void run() {
		// A response that is not successful is turned into an HttpException, so local records are
		// deleted only after the server has confirmed the deletion. Failures of the request itself
		// also go to onDeleteError.
		this.activity.disposables.add(this.activity.api.getClient().deleteCredential(MTArchiveCredentialActivity.getCredentialId(this.activity))
				.flatMapSingle(response -> response.isSuccessful() ? onDeleteResponse((Response<Unit>) response) : Single.<TaskResult>error(new HttpException(response))).observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(disposable -> onDeleteStarted((Disposable) disposable))
				.subscribe(result -> onDeleteCompleted((TaskResult) result), error -> onDeleteError((Throwable) error)));
	}
}
