/*
 * Hosts the transaction download fragment under a toolbar. It reads an account id and category
 * from the intent, uses the category color for the background, toolbar and status bar, and passes
 * both values on to the fragment.
 */
package jp.ralralia.ralralia.view.summary.download

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.resources3.WindowUtils
import app.binding3.FrameToolbarBinding
import app.institution.InstitutionRegistry.AccountCategory
import jp.ralralia.ralralia.R
import app.ui.ColorHelper
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DownloadTransactionsActivity : DownloadTransactionsActivityBase() {
    private lateinit var binding: FrameToolbarBinding

    companion object {
        private const val EXTRA_ACCOUNT_ID = "EXTRA_ACCOUNT_ID"
        private const val EXTRA_VIEW_TYPE = "EXTRA_VIEW_TYPE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_download)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // If the extras are missing, the account id falls back to 0 and the category to BALANCE.
        val accountId = intent.getLongExtra(EXTRA_ACCOUNT_ID, 0)
        val viewType = intent.getIntExtra(EXTRA_VIEW_TYPE, AccountCategory.BALANCE.ordinal)
        val category = AccountCategory.fromOrdinal(viewType)
        // The category color is resolved through ColorHelper and used for the root, the toolbar
        // and the status bar alike.
        binding.root.setBackgroundColor(ColorHelper[this, category.color()])
        binding.toolbar.setBackgroundColor(ColorHelper[this, category.color()])
        WindowUtils.setLightSystemBars(window, false)
        window.statusBarColor = ColorHelper[this, category.color()]
        // The fragment is added only on first creation; a recreated activity keeps the restored one.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, DownloadAccountTransactionsFragment.newInstance(accountId, category))
                .commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This reads the lateinit binding, which is set only in onCreate.
        binding.unbind()
    }
}
