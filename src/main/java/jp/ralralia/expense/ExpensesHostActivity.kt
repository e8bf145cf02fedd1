/*
 * Hosts expense screens in one activity and hands navigation to an injected navigator, driven by
 * intent extras. Each intent must carry a navigation flag and may add a bundle and a source
 * screen; these are read on first creation and on every later intent. Back presses finish the
 * activity when one back-stack entry remains, and otherwise go to the last back-intercepting
 * fragment; the toolbar's Up button takes the same path. The root view pads its bottom by the
 * stable inset.
 */
package jp.ralralia.expense

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowInsets
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import app.account.ExportClaimFragment
import app.core.BackInterceptingFragment
import app.enums.Screen
import claim.activity.Navigator
import claim.activity.NavigatorHost
import expenseresources.LayoutIds
import expenseresources.ViewIds
import jp.ralralia.core.NavigationFlag
import javax.inject.Provider

class ExpensesHostActivity : ExpenseBaseActivity(), NavigatorHost {

    /**
     * These lateinit fields must be assigned before onCreate, because handleNavigationIntent and
     * getToolbar read them.
     */
    lateinit var navigator: Navigator
    lateinit var toolbarProvider: Provider<Toolbar>
    lateinit var secondaryToolbar: Provider<Toolbar>

    companion object

    /**
     * On API 33 and later the typed getter is used, and before that the deprecated one with a safe
     * cast. A missing or wrongly typed flag makes !! throw, while a missing source screen falls
     * back to Screen.Work.
     */
    private fun handleNavigationIntent(intent: Intent) {
        (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(
                    "EXTRA_NAVIGATE_TO",
                    NavigationFlag::class.java
                )
            } else {
                @Suppress("DEPRECATION") intent.getSerializableExtra(
                    "EXTRA_NAVIGATE_TO"
                ) as? NavigationFlag
            }
            )!!.let { flag ->
            val bundle = intent.getBundleExtra("EXTRA_NAVIGATION_BUNDLE")
            (
                (
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getSerializableExtra(
                            "EXTRA_NAVIGATE_FROM",
                            Screen::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION") intent.getSerializableExtra(
                            "EXTRA_NAVIGATE_FROM"
                        ) as? Screen
                    }
                    ) ?: Screen.Work
                ).let { sourceScreen ->
                navigator.navigate(flag, bundle, sourceScreen)
            }
        }
    }

    private fun applyBottomInset(v: View, insets: WindowInsets): WindowInsets {
        // Stable insets count the system bars as fully shown, so the padding stays fixed when the
        // bars hide.
        val bottom = insets.stableInsetBottom

        v.setPadding(
            v.paddingLeft,
            v.paddingTop,
            v.paddingRight,
            bottom
        )
        // The insets are returned as received rather than consumed.
        return insets
    }

    override fun getToolbar(): Toolbar {
        return toolbarProvider.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_expenses_host)
        // The toolbar is resolved only after the layout is set, before any navigation can call
        // getToolbar.
        toolbarProvider.get()

        // A restored back stack means navigation already happened before recreation, so the launch
        // intent is not replayed.
        if (supportFragmentManager.backStackEntryCount == 0) {
            handleNavigationIntent(intent)
        }

        findViewById<View>(ViewIds.parent).setOnApplyWindowInsetsListener { v, insets ->
            applyBottomInset(v, insets)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Later intents delivered to this instance always navigate, with no back-stack check.
        handleNavigationIntent(intent)
    }

    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 1) {
            val fragments = supportFragmentManager.fragments
            // An ExportClaimFragment first gets the default back handling. Either way the activity
            // then finishes, and back-intercepting fragments are not asked here.
            if (fragments.last() is ExportClaimFragment) {
                super.onBackPressed()
            }
            ActivityCompat.finishAfterTransition(this)
            return
        }
        val fragments = supportFragmentManager.fragments
        val backInterceptingFragments = fragments.filterIsInstance<BackInterceptingFragment>()
        // Only the last BackInterceptingFragment in the manager's list is asked, and a true result
        // consumes the press.
        val lastBackInterceptedFragment = backInterceptingFragments.lastOrNull()
        if (lastBackInterceptedFragment?.onBackPressed() == true) {
            return
        }
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The Up button reuses the back-press logic above.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
