/*
 * Settings screen for one stored credential, chosen by the credential_id extra, offering archive
 * or input for it and deletion. onCreate reads the id and calls finish when it is missing or not
 * positive. reopenRealm then loads the credential, binds it to the layout and wires up the clicks.
 * Archive and delete both run through a passcode dialog. Its callbacks, ArchiveTask and
 * DeleteTask, read credentialId, api, preferences and disposables back from this activity.
 */
package jp.ralralia.vault;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.binding4.SwitchFormBindingBase;

import jp.ralralia.network.client.RalraliaApi;

import app.logging.Logger2;

import app.account2.StoredCredential;

import app.config2.NavigationIntentFactory;

import app.resources3.ResourceIds2;

public final class MTArchiveCredentialActivity extends ArchiveCredentialBaseActivity {
	private final PasscodeCallback archiveCallback;
	private final PasscodeCallback deleteCallback;
	RalraliaApi api;
	private SwitchFormBindingBase binding;
	private long credentialId;
	NavigationIntentFactory homeNavigator;

	/**
	 * Static accessor the two task classes use to read the id; it returns 0 until onCreate has
	 * read the extra.
	 */
	static long getCredentialId(MTArchiveCredentialActivity activity) {
		return activity.credentialId;
	}

	private void onActionClicked(StoredCredential credential, View view) {
		// An active credential is archived after the passcode dialog. An inactive one opens
		// MTInputCredentialActivity instead, with the credential id, from_settings set to true,
		// and the institution id only when a linked guest exists.
		if (credential.isActive()) {
			showPasscodeDialog(ResourceIds2.archiveConfirmTitle, ResourceIds2.archiveConfirmMessage, this.archiveCallback);
		} else {
			Intent intent = new Intent(this, MTInputCredentialActivity.class);
			if (credential.getLinkedGuestValue() != null) {
				intent.putExtra("institution_id", credential.getLinkedGuestValue().getInstitutionId());
			}
			intent.putExtra("credential_id", this.credentialId);
			intent.putExtra("from_settings", true);
			startActivity(intent);
		}
	}

	private void onDeleteClicked(View view) {
		showPasscodeDialog(ResourceIds2.deleteConfirmTitle, ResourceIds2.deleteConfirmMessage, this.deleteCallback);
	}

	{
		// An instance initializer builds both callbacks when the activity is constructed. They
		// only keep this reference and read its state later, when run.
		this.archiveCallback = new ArchiveTask(this);
		this.deleteCallback = new DeleteTask(this);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		this.binding = (SwitchFormBindingBase) DataBindingUtil.setContentView(this, VaultLayoutIds.archiveCredential);
		this.binding.appBar.toolbar.setTitle(ResourceIds2.archiveCredentialTitle);
		setSupportActionBar(this.binding.appBar.toolbar);
		showDefaultTitle();
		// A missing extra yields 0, which the check below handles the same way as an invalid id.
		this.credentialId = getIntent().getLongExtra("credential_id", 0);
		if (this.credentialId <= 0) {
			Logger2.logWarning("Can't display any credential. Id: %s", Long.valueOf(this.credentialId));
			finish();
		}
	}

	@Override
	protected void reopenRealm() {
		super.reopenRealm();
		// When the database is not ready, the miss is logged and the screen stays unbound, with no
		// click listeners.
		if (!isDatabaseReady()) {
			Logger2.logUnexpected(new IllegalStateException(), "Data Provider is expected to be usable at this point. Handle: %s. ID: %s", realm, Long.valueOf(this.credentialId));
			return;
		}
		// The credential is fetched again on every reopenRealm call, so the binding and the
		// listeners always capture the current object.
		StoredCredential credential = this.realm.findAccountById(this.credentialId);
		if (credential == null) {
			Logger2.logWarning("Can't display any credentials. Id: %s", Long.valueOf(this.credentialId));
			finish();
			return;
		} else {
			// The toolbar title changes only when a linked guest exists; otherwise the earlier
			// title stays.
			if (credential.getLinkedGuestValue() != null) {
				getSupportActionBar().setTitle(getString(ResourceIds2.credentialTitleFormat, credential.getLinkedGuestValue().getDisplayName()));
			}
			this.binding.setModel(credential);
			this.binding.container.setOnClickListener(view -> onActionClicked(credential, view));
			this.binding.actionButton.setOnClickListener(view -> onDeleteClicked(view));
			return;
		}
	}
}
