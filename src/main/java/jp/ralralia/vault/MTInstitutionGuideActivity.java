package jp.ralralia.vault;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.account2.InstitutionEntity;

/**
 * Shows how to connect an institution: its guidance page (its own site when it has none) for the
 * institution_id extra that the credential form and the OAuth guidance pass; the entity_key and
 * institution_type extras come along with it.
 */
public class MTInstitutionGuideActivity extends InjectableInstitutionGuideActivity {
    private WebView webView;
    private long institutionId;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        institutionId = getIntent().getLongExtra("institution_id", 0);
        // A missing extra gives 0, which closes the screen like any non-positive id.
        if (institutionId <= 0) {
            finish();
        }
    }

    @Override
    protected void reopenRealm() {
        super.reopenRealm();
        InstitutionEntity institution = realm.findTagById(institutionId);
        if (institution == null) {
            return;
        }
        setTitle(institution.getDisplayName());
        String guidance = institution.getGuidanceUrl();
        webView.loadUrl(TextUtils.isEmpty(guidance) ? institution.getLoginUrl() : guidance);
    }
}
