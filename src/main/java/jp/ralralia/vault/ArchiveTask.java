/*
 * Archives one credential when run as a passcode callback, then has the owning activity show
 * progress, a result message or an alert. run builds one Rx chain and adds its subscription to the
 * activity's disposables. The server archive call returns a credential wrapper. That credential is
 * written into the local Realm store inside mapRealmSingle, using the provider held in the
 * activity's preferences. Results and errors are observed on the Android main thread.
 */
package jp.ralralia.vault;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;

import io.realm.Realm;

import jp.ralralia.core.legacy.BaseActivity;
import jp.ralralia.network.client.model.Credential;
import jp.ralralia.network.client.model.CredentialWrapper;

import app.logging.Logger2;

import app.account2.InstitutionEntity;
import app.account2.StoredCredential;


import app.resources3.ResourceIds2;


import app.auth3.SecureRealmProvider;

import app.task.TaskResult;

class ArchiveTask extends BaseActivity.PasscodeCallback {
	final MTArchiveCredentialActivity activity;

	ArchiveTask(MTArchiveCredentialActivity activity) {
		this.activity = activity;
	}

	/**
	 * Looks up the stored credential by the server credential's id. If there is none, it builds a
	 * new one, links it to the InstitutionEntity with that same id, and logs the miss as
	 * unexpected. Either way the server fields are copied onto it, and copyToRealmOrUpdate inserts
	 * it or overwrites it by primary key, so this must run inside a write transaction.
	 */
	private static void updateCredential(Credential credential, Realm realm) {
		StoredCredential storedCredential = (StoredCredential) realm.where(StoredCredential.class).equalTo("id", credential.getId()).findFirst();
		if (storedCredential == null) {
			storedCredential = new StoredCredential();
			storedCredential.linkGuest((InstitutionEntity) realm.where(InstitutionEntity.class).equalTo("id", credential.getId()).findFirst());
			Logger2.logUnexpected(new IllegalStateException(), "Can't find a local credential object: %s", storedCredential.getRecordIdValue());
		}
		storedCredential.updateFromCredential(credential);
		realm.copyToRealmOrUpdate(storedCredential);
	}

	private static TaskResult archiveInRealm(CredentialWrapper credentialWrapper, Realm realm) {
		credentialWrapper.getCredential();
		Credential credential = credentialWrapper.getCredential();
		// executeTransaction commits the write, or cancels it if updateCredential throws; the
		// exception then travels down the chain to onArchiveError.
		realm.executeTransaction(transactionRealm -> updateCredential(credential, transactionRealm));
		// The status is always Finished, and onArchiveComplete does not inspect it.
		return new TaskResult(TaskResult.TaskStatus.Finished);
	}

	private Single<TaskResult> archiveRequest(CredentialWrapper credentialWrapper) {
		return ((SecureRealmProvider) this.activity.preferences.get()).mapRealmSingle(realm -> archiveInRealm(credentialWrapper, realm));
	}

	private void onArchiveStarted(Disposable disposable) {
		this.activity.showLoadingOverlay().showProgressResource(ResourceIds2.updatingMessage);
	}

	private void onArchiveComplete(TaskResult taskResult) {
		// Dismissing the archived message calls onBackPressed, which leaves this screen.
		this.activity.showLoadingOverlay().showMessageResource(ResourceIds2.archivedMessage, () -> this.activity.onBackPressed());
	}

	private void onArchiveError(Throwable th) {
		Logger2.logError(th, "Failed to archive archive credential");
		// The overlay is hidden before the alert is shown, so the alert is not left underneath it.
		this.activity.hideLoadingOverlay();
		this.activity.showAlert(ResourceIds2.archiveFailedMessage, 0, null);
	}

	@Override
	public void run() {
		// doOnSubscribe comes after observeOn, so the progress overlay is shown on the thread that
		// calls run, at subscription time, before the request goes out.
		this.activity.disposables.add(this.activity.api.getClient().archiveCredential(MTArchiveCredentialActivity.getCredentialId(this.activity))
				.flatMapSingle(wrapper -> archiveRequest((CredentialWrapper) wrapper)).observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(disposable -> onArchiveStarted((Disposable) disposable))
				.subscribe(result -> onArchiveComplete((TaskResult) result), error -> onArchiveError((Throwable) error)));
	}
}
