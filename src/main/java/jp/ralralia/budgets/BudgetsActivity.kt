/*
 * Shows the budgets screen in Compose, reading launch extras for a notification threshold, text,
 * date, navigation mode and category id. Mode and category id live in Compose state that feeds
 * BudgetsNavParams and BudgetsNavHost. Adding a budget launches a category activity for a result
 * whose returned extras overwrite that state, selecting a transaction starts another activity, and
 * back finishes this one.
 */
package jp.ralralia.budgets

import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController
import analytics.Analytics
import analytics.AnalyticsEvent
import app.budget.BudgetsNavHost
import app.budget.BudgetsNavParams
import app.config2.NavigationIntentFactory
import app.resources3.setLightSystemBars
import app.theme2.AppComposeTheme
import jp.ralralia.core.BudgetNavigationMode
import java.time.LocalDate
import javax.inject.Inject

class BudgetsActivity : BaseActivity() {

    @Inject lateinit var analytics: Analytics
    @Inject lateinit var router: NavigationIntentFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        window.setLightSystemBars(true)
        super.onCreate(savedInstanceState)

        // Built once, outside setContent, so every add-budget launch reuses the same Create-mode
        // intent.
        val newBudgetIntent = router.forCategoryActivity(this, BudgetNavigationMode.Create)

        // A missing threshold reads as 0.0; it is truncated to Int later, so 75.9 becomes 75.
        val notificationThreshold =
            intent.getDoubleExtra("EXTRA_BUDGETS_NOTIFICATION_THRESHOLD", 0.0)
        val notificationText = intent.getStringExtra("EXTRA_BUDGETS_NOTIFICATION_TEXT")
        val notificationDateTmp = intent.getSerializableExtra("EXTRA_BUDGETS_NOTIFICATION_DATE")
        // An absent extra or one that is not a LocalDate becomes null, and the params then fall
        // back to today's date.
        val notificationDate = if (notificationDateTmp is LocalDate) notificationDateTmp else null

        setContent {
            val navController = rememberNavController()

            val navigationMode: MutableState<BudgetNavigationMode> =
                remember { mutableStateOf(BudgetNavigationMode.None) }
            navigationMode.value = intent.getSerializableExtra("EXTRA_BUDGETS_NAVIGATION_MODE") as BudgetNavigationMode

            // Starts at 0, which is also the fallback when the intent or a result lacks the
            // category extra.
            val selectedCategoryId = remember { mutableLongStateOf(0) }
            selectedCategoryId.longValue = intent.getLongExtra("EXTRA_BUDGETS_SELECTED_CATEGORY_ID", 0)

            // Only a result that carries an intent changes state; a result with no data leaves
            // mode and category as they were.
            val resultHandler: (ActivityResult) -> Unit = { result ->
                val data = result.data
                if (data != null) {
                    navigationMode.value =
                        data.getSerializableExtra("EXTRA_BUDGETS_NAVIGATION_MODE") as BudgetNavigationMode
                    selectedCategoryId.longValue =
                        data.getLongExtra("EXTRA_BUDGETS_SELECTED_CATEGORY_ID", 0)
                }
            }
            // The launcher is kept across recompositions and hands every result to resultHandler.
            val launcher =
                rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(), resultHandler)

            AppComposeTheme {
                // Rebuilt on each recomposition from the current state, so a changed mode or
                // category id reaches the nav host.
                val budgets = BudgetsNavParams(
                    categoryId = selectedCategoryId.longValue,
                    navigationMode = navigationMode.value,
                    currentDate = notificationDate ?: LocalDate.now(),
                    notificationText = notificationText,
                    thresholdValue = notificationThreshold.toInt()
                )
                // The mode state object itself is passed so the host can read and write it, while
                // the category id goes as a plain value; starting an add resets mode to None
                // before launching.
                BudgetsNavHost(
                    navController,
                    budgets,
                    navigationMode,
                    selectedCategoryId.longValue,
                    onAddCompletion = {
                        analytics.track(AnalyticsEvent.BudgetsAddNewBudgetCompleted.instance)
                    },
                    onAddNewBudget = {
                        analytics.track(AnalyticsEvent.BudgetsAddNewBudgetStarted(false))
                        navigationMode.value = BudgetNavigationMode.None
                        launcher.launch(newBudgetIntent)
                    },
                    onTopAppBarBack = { finish() },
                    onTransactionSelected = { transactionId ->
                        startActivity(
                            router.forTransactionActivity(this, transactionId)
                        )
                    },
                )
            }
        }
    }
}
