/*
 * Hosts MatchedReceiptFragment for the receipt ids passed in the "EXTRA_RECEIPT_IDS" extra, inside
 * an app-bar layout whose toolbar is exposed to NavigatorHost through getToolbar. onCreate must
 * set binding first, since getToolbar and setSupportActionBar both read it.
 */
package jp.ralralia.ralralia.view.notification

import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.appcompat.widget.Toolbar
import claim.activity.NavigatorHost
import app.binding3.AppBarContainerBinding
import app.resources3.DrawableResourceIds
import app.resources3.ResourceIds2
import extensions.setupBackButton
import app.fragment.MatchedReceiptFragment
import res.LayoutIds
import res.ViewIds

class NotificationMatchedReceiptActivity : BaseNotificationReceiptActivity(), NavigatorHost {

    private lateinit var binding: AppBarContainerBinding

    /**
     * Calling this before onCreate assigns binding throws UninitializedPropertyAccessException.
     */
    override fun getToolbar(): Toolbar = binding.content.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutIds.appBarContainer)
        // The extra is read before the savedInstanceState check, so a missing array throws even on
        // recreation, when the fragment would have been restored.
        val receipts = intent.getLongArrayExtra("EXTRA_RECEIPT_IDS") ?: throw IllegalArgumentException("ArrayExtra EXTRA_RECEIPT_IDS was missing")
        // The fragment is added only on first creation; a recreated activity keeps the restored one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(ViewIds.fragmentContainer, MatchedReceiptFragment.newInstance(receipts))
                .commitAllowingStateLoss()
        }
        setSupportActionBar(binding.content.toolbar)
        setupBackButton(DrawableResourceIds.backButtonIcon) {
            setTitle(getString(ResourceIds2.matchedReceiptTitle))
        }
    }

    /**
     * The home button finishes the activity, but the returned value still comes from the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object
}
