/*
 * Hosts the Compose subscriptions overview screen. It sets up edge-to-edge drawing with light
 * system bars, then feeds the view model's state and top categories, plus injected analytics, into
 * SubscriptionsOverviewScreen.
 */
package jp.ralralia.subscriptions

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import analytics.Analytics
import app.resources3.setLightSystemBars
import app.theme2.AppComposeTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
internal class SubscriptionsOverviewActivity : SubscriptionsBaseActivity() {

    /**
     * This is scoped to the activity and is kept across configuration changes.
     */
    val viewModel: SubscriptionViewModel by viewModels()

    /**
     * Hilt fills this in during super.onCreate, so it is available inside setContent.
     */
    @Inject
    lateinit var analytics: Analytics

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        window.setLightSystemBars(true)

        super.onCreate(savedInstanceState)

        setContent {
            // Collection pauses while the activity is below STARTED. Each new value recomposes the
            // screen.
            val uiState by viewModel.state.collectAsStateWithLifecycle()
            val items by viewModel.topCategories.collectAsStateWithLifecycle()

            AppComposeTheme {
                SubscriptionsOverviewScreen(
                    state = uiState,
                    donutState = items,
                    analytics = analytics,
                    onTopAppBarBack = { finish() },
                )
            }
        }
    }
}
