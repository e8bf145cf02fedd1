/*
 * Lets the user confirm a guest region before registration. SelectRegionViewModel holds the chosen
 * GuestRegion: it is seeded from LocaleManager in onCreate and replaced whenever
 * SelectStateFragment reports a choice through onRegionSelected. The get-started button sends that
 * region to MTRegistrationActivity and logs it. The other button stacks SelectStateFragment over
 * the frame. Back and toolbar presses call supportFragmentManager.G0() while the back stack is
 * non-empty, and only leave the screen when it is empty.
 */
package jp.ralralia.ralralia.view.setup

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import java.util.Locale
import jp.ralralia.core.session.SessionAware
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.databinding.ActivitySelectRegionBinding
import jp.ralralia.ralralia.util.locale.LocaleManager
import jp.ralralia.network.client.GuestRegion
import kotlin.properties.Delegates
import lib.common.analytics.Analytics
import lib.common.analytics.SelectedRegion
import lib.common.ui.setupHomeUp

class SelectRegionActivity : AppCompatActivity(), SessionAware, SelectStateFragment.OnRegionSelectedListener {

    /**
     * Reading binding before onCreate assigns it throws IllegalStateException.
     */
    private var binding: ActivitySelectRegionBinding by Delegates.notNull()

    private val viewModel: SelectRegionViewModel = SelectRegionViewModel()

    /**
     * Must be assigned before the get-started button is clicked, or the click throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analytics: Analytics

    override fun onRegionSelected(region: GuestRegion) {
        viewModel.region.set(region)
    }

    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.G0()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<ActivitySelectRegionBinding>(this, R.layout.activity_select_region)
        binding.viewModel = viewModel

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        setupHomeUp(R.drawable.green_back_arrow, HideHomeUpAction)

        binding.getStartedBtn.setOnClickListener {
            // Throws NullPointerException if the view model holds no region.
            val region = viewModel.region.get()!!
            val intent = Intent(this@SelectRegionActivity, MTRegistrationActivity::class.java)
            // The extra is stored under the "ServerRegion" key, so GuestRegion must be
            // Serializable or Parcelable for this overload to apply.
            intent.putExtra("ServerRegion", region)
            // Locale.US keeps the lowercasing independent of the device locale, so a code of "JP"
            // is always tracked as "jp".
            analytics.trackEvent(SelectedRegion(region.isoRegionCode.lowercase(Locale.US)))
            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        }

        binding.alreadyHaveAccountBtn.setOnClickListener {
            // Unlike the get-started path, a null region is passed on here unchecked.
            val region = viewModel.region.get()
            val selectStateFragment = SelectStateFragment.newInstance(region)
            val transaction = supportFragmentManager.j()
            transaction.b(R.id.select_region_frame, selectStateFragment)
            transaction.g(null)
            transaction.i()
        }

        // Each onCreate, including recreation, reseeds the selection from the locale, replacing
        // any earlier choice.
        viewModel.region.set(LocaleManager().findRegion())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            // Checked before the item id, so any menu item, not only home, goes to G0 while
            // fragments are stacked.
            supportFragmentManager.backStackEntryCount > 0 -> {
                supportFragmentManager.G0()
                true
            }
            item.itemId != android.R.id.home -> super.onOptionsItemSelected(item)
            else -> {
                finish()
                true
            }
        }
    }

    private object HideHomeUpAction : (ActionBar) -> Unit {
        override fun invoke(actionBar: ActionBar) {
            actionBar.v(false)
        }
    }
}
