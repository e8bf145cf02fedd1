/*
 * Shows extra information for one institution, chosen by the institution_id extra. The
 * institution's display name becomes the toolbar title, and each entry of its
 * additional-information JSON array becomes a two-label row. onCreate finishes when the id is
 * missing or not positive. reopenRealm does the lookup and rebuilds the rows, and a tap on the
 * content opens the help center.
 */
package jp.ralralia.vault;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.binding4.ListHeaderBaseBinding;
import app.binding4.TwoLabelLinearBinding;

import jp.ralralia.core.legacy.CommonUtils;
import jp.ralralia.core.legacy.JsonUtils;

import logging.Logger2;

import app.account2.InstitutionEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MTInstitutionAdditionalInfoActivity extends InjectableInstitutionAdditionalInfoActivity {
	private ListHeaderBaseBinding binding;
	private long institutionId;

	private void onContentClicked(View view) {
		showHelpCenter();
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		this.binding = (ListHeaderBaseBinding) DataBindingUtil.setContentView(this, VaultLayoutIds.institutionAdditionalInfo);
		showDefaultTitle();
		// The title stays empty until reopenRealm finds the institution and sets its name.
		this.binding.appBar.toolbar.setTitle("");
		setSupportActionBar(this.binding.appBar.toolbar);
		this.institutionId = getIntent().getLongExtra("institution_id", 0);
		if (this.institutionId <= 0) {
			finish();
		}
	}

	@Override
	protected void reopenRealm() {
		super.reopenRealm();
		InstitutionEntity institution = this.realm.findTagById(this.institutionId);
		if (institution == null) {
			return;
		}
		getSupportActionBar().setTitle(institution.getDisplayName());
		JSONArray additionalInfo = institution.parseAdditionalInformation();
		// With no entries, the existing rows and the click listener are left untouched.
		if (CommonUtils.isNullOrEmpty(additionalInfo)) {
			return;
		}
		// The rows are cleared first so that repeated reopenRealm calls do not append duplicates.
		this.binding.listView.removeAllViews();
		for (int i = 0; i < additionalInfo.length(); i++) {
			try {
				JSONObject jSONObject = additionalInfo.getJSONObject(i);
				// Missing keys become empty strings; for example, {"title":"A"} gives a row with
				// title A and an empty body.
				String title = JsonUtils.getStringOrDefault(jSONObject, "title", "");
				String body = JsonUtils.getStringOrDefault(jSONObject, "body", "");
				TwoLabelLinearBinding inflate = TwoLabelLinearBinding.inflate(LayoutInflater.from(this), this.binding.listView, false);
				// The title goes into labelTwo and the body into labelOne.
				inflate.labelTwo.setText(title);
				inflate.labelOne.setText(body);
				this.binding.listView.addView(inflate.getRoot());
			} catch (JSONException e) {
				// An element that is not a JSON object is logged with the whole array and skipped,
				// and later entries still appear.
				Logger2.logWarningWithCause(e, "Failed parsing JSON. Original=%s", additionalInfo.toString());
			}
		}
		// The listener is only set when at least one entry exists.
		this.binding.contentView.setOnClickListener(view -> onContentClicked(view));
	}
}
