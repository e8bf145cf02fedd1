/*
 * Gives activities shared back handling, toolbar setup and a content hook. A back press first
 * hides the soft keyboard. If fragments are on the back stack, the top fragment may consume the
 * press; otherwise the stack is popped, and the framework handles the press only when the stack is
 * empty. The toolbar home button goes through the same path.
 */
package app.core

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import javax.inject.Inject

abstract class BaseActivity : AppCompatActivity() {
    @Inject
    lateinit var analytics: dagger.Lazy<*>
    private var disposable: io.reactivex.rxjava3.disposables.Disposable? = null

    override fun onBackPressed() {
        val view = currentFocus
        if (view != null) {
            val im = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(view.windowToken, 0)
        }

        // Only the last fragment in the manager's list is asked, and only if it is a
        // BackInterceptingFragment; any other fragment gives a null result.
        if (supportFragmentManager.backStackEntryCount > 0) {
            // The top fragment may consume the back press before the back stack is popped
            val result = supportFragmentManager
                .fragments
                .lastOrNull()
                ?.let { it as? BackInterceptingFragment }
                ?.onBackPressed()

            // A false or null result falls through, so the back stack is popped.
            if (result == true) {
                return
            }

            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onStop() {
        super.onStop()
        disposable?.dispose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Subclass setup runs before super.onCreate, so it runs before the framework restores
        // saved state.
        initContent()
        super.onCreate(savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The home/up button is handled like a hardware back press, fragment interception
                // included.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun setupToolbar(toolbar: Toolbar, @StringRes titleResId: Int) {
        setupToolbarTitle(toolbar, getString(titleResId))
    }

    fun setupToolbarTitle(toolbar: Toolbar, title: String) {
        setSupportActionBar(toolbar)
        // Only the up arrow is shown, not the home icon.
        supportActionBar?.setDisplayShowHomeEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.title = title
    }

    protected abstract fun initContent()
}
