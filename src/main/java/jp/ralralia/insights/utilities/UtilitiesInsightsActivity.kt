/*
 * Hosts a Compose screen for utilities insights and maps its taps to actions on the activity:
 * sending feedback, opening help articles, showing a beta notice and going back. The screen
 * renders the view model's state, collected with lifecycle awareness. The view model reloads on
 * each resume, but only while the foreground lock is inactive. The beta notice dialog reports back
 * through a fragment result keyed "beta". onCreate registers the listener for that key, so the
 * dialog's answer reaches onBetaResult.
 */
package jp.ralralia.insights.utilities

import analytics.Analytics
import analytics.AnalyticsEvent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import insights.utilities.UtilitiesInsightsScreen
import insights.utilities.UtilitiesInsightsViewModel
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomContent
import javax.inject.Inject
import jp.ralralia.core.dialog.GeneralAlertDialog
import app.config2.NavigationIntentFactory
import resources.R
import app.theme2.AppComposeTheme
import app.security.ForegroundTracking

class UtilitiesInsightsActivity : BaseInsightsActivity() {
    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var settings: NavigationIntentFactory

    @Inject
    lateinit var foregroundTracking: ForegroundTracking

    /**
     * Kept on the activity rather than remembered in composition, so the scroll position survives
     * recomposition but starts again at the top when the activity is recreated.
     */
    private val scrollState = ScrollState(0)
    private val viewModel by viewModels<UtilitiesInsightsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The "beta" key must match the listenKey passed in showBetaNoticeDialog, or the
        // dialog's result never reaches onBetaResult. Registering with this activity as owner
        // delivers the result only while it is at least STARTED.
        supportFragmentManager.setFragmentResultListener(
            "beta",
            this,
        ) { requestKey, result ->
            onBetaResult(requestKey, result)
        }

        setContentView(
            ComposeView(context = this@UtilitiesInsightsActivity).apply {
                setContent {
                    AppComposeTheme {
                        // Collection stops while the activity is below STARTED, so the screen only
                        // receives updates while it is visible.
                        val uiState by viewModel.state.collectAsStateWithLifecycle()
                        UtilitiesInsightsScreen(
                            state = uiState,
                            scrollState = scrollState,
                            onFeedbackTapped = { isUseful ->
                                handleFeedback(isUseful)
                            },
                            onFaqTapped = {
                                presentHelpArticle()
                            },
                            onBetaNoticeTapped = {
                                showBetaNoticeDialog()
                            },
                            onTopAppBarBack = {
                                finish()
                            },
                            analytics = analytics,
                        )
                    }
                }
            },
        )
    }

    override fun onResume() {
        super.onResume()
        // A refresh is skipped while the lock is active, so data reloads only on a resume where
        // the app is unlocked.
        if (!foregroundTracking.isLockActive()) {
            viewModel.refresh()
        }
    }

    private fun showBetaNoticeDialog() {
        // listenKey "beta" is what routes the dialog's result to the listener registered in
        // onCreate.
        GeneralAlertDialog.newInstance(
            key = GeneralAlertDialog.ResourceKey.BetaFeatureNotice,
            listenKey = "beta",
        ).show(supportFragmentManager, "GeneralAlertDialog")
    }

    // Opens the beta help article unless the notice dialog was confirmed.
    private fun onBetaResult(
        requestKey: String,
        result: Bundle,
    ) {
        if (!GeneralAlertDialog.isConfirmed(result)) {
            Intercom.client().presentContent(IntercomContent.Article("9147946"))
        }
    }

    private fun presentHelpArticle() {
        Intercom.client().presentContent(IntercomContent.Article("9928011"))
    }

    /**
     * Tracks the answer, marks the insight as seen, then shows a confirmation message; that
     * message dialog has no listenKey, so no result is handled for it.
     */
    private fun handleFeedback(isUseful: Boolean) {
        analytics.track(AnalyticsEvent.UtilitiesInsightsFeedbackSelected(isUseful))
        viewModel.markAsSeen()
        GeneralAlertDialog.newMessage(
            messageRes = R.string.feedback_sent_message,
        ).show(supportFragmentManager, "GeneralAlertDialog")
    }
}
