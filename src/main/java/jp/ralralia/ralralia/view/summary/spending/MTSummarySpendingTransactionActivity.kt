/*
 * Shows the transactions of one spending category over a date range, driven by a Mavericks view
 * model. onCreate binds the layout, sets up a row adapter whose clicks open a transaction screen,
 * and observes two streams. The full state fills the toolbar, the footer date range and the ATM
 * amounts; the transaction list state switches the header between search, loaded and empty modes
 * and feeds rows to the adapter. The options menu sends debounced search text back to the view
 * model. Every Rx subscription shares one CompositeDisposable that onDestroy disposes.
 */
package jp.ralralia.ralralia.view.summary.spending

import android.os.Bundle
import android.view.Menu
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import jp.ralralia.ralralia.R as AppR
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel
import com.jakewharton.rxbinding4.appcompat.queryTextChanges
import app.ui.adapters.setCurrencyText
import dagger.Lazy
import app.binding3.DetailToolbarBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import quanelix.TransactionListState
import jp.ralralia.sync.SyncCredentialsWorker
import app.config2.NavigationIntentFactory
import jp.ralralia.ralralia.R as NavigationR
import app.spending.DateRangeFormatter
import app.sync.RefreshWorkRequestFactory
import expenses.unclaimed.SelectionMode
import expenses.unclaimed.TransactionRowAdapter
import jp.ralralia.ralralia.R as UiR
import app.resources3.WindowUtils

class MTSummarySpendingTransactionActivity
    : SummarySpendingTransactionComponentActivity(), MavericksView {
    private lateinit var binding: DetailToolbarBinding

    // Read from the launching intent on each access, so a missing extra gives 0; it is narrowed
    // with toInt() for the footer formatter.
    private val rangeId: Long get() = intent.getLongExtra("rangeId", 0L)

    @Inject
    lateinit var router: NavigationIntentFactory

    @Inject
    lateinit var viewModelFactory: SummarySpendingInRangeViewModel.SpendingViewModelFactory

    // Wrapped in Lazy so WorkManager is fetched only when an invalid category triggers a sync.
    @Inject
    lateinit var workManager: Lazy<WorkManager>

    private val viewModel: SummarySpendingInRangeViewModel by viewModel()

    // Subscriptions from row clicks and the search view are added here so onDestroy can release
    // them together.
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, AppR.layout.activity_summary_spending_transaction)
        setupToolbarTitle(binding.toolbar, "")

        WindowUtils.setLightSystemBars(window, false)
        window.statusBarColor = getColor(UiR.color.status_bar)

        val adapter = TransactionRowAdapter(
            sectionTextColor = getColor(UiR.color.currency_text),
            mode = SelectionMode.Simple,
            false,
        )
        // Each emitted row opens its own transaction screen, built by the router from the row id.
        adapter.rowClicks
            .subscribe {
                startActivity(router.forTransactionActivity(this, it.id))
            }
            .addTo(disposables)

        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        // Keep the last rows above the navigation bar.
        binding.list.setOnApplyWindowInsetsListener { v, insets ->
            v.setPadding(v.paddingLeft,
                v.paddingTop,
                v.paddingRight,
                insets.stableInsetBottom)
            insets
        }

        // An invalid category returns early, so the toolbar, footer and binding keep their
        // previous content; KEEP leaves an already queued sync with the same unique name in place
        // instead of queuing another.
        viewModel.liveState.observe(this) { state ->
            if (!state.category.isValid) {
                // The category can't be shown, so refresh the credentials in the background.
                workManager.get().enqueueUniqueWork(
                    "worker:sync_credentials",
                    ExistingWorkPolicy.KEEP,
                    RefreshWorkRequestFactory.createRequest(SyncCredentialsWorker::class.java)
                )
                return@observe
            }
            setupToolbarTitle(binding.toolbar, state.category.name)
            binding.footerView.text = DateRangeFormatter.formatRange(this, rangeId.toInt(), state.startDate,
                state.endDate, true)
            binding.setItem(state)
            binding.setLoading(state.isAtmCategory)
            // The ATM amount views are written only for ATM categories; for other categories they
            // are left untouched.
            if (state.isAtmCategory) {
                binding.atmWithdrawnAmount.setCurrencyText(
                    state.atmWithdrawnAmount,
                    state.currency)
                binding.atmTrackedAmount.setCurrencyText(
                    state.atmTrackedAmount,
                    state.currency)
            }
        }
        // Runs only when the transactions property changes, apart from the liveState observer
        // above.
        viewModel.onEach(
            SummarySpendingInRangeViewModel.SpendingViewModelState::transactions
        ) {
            when (it) {
                is TransactionListState.Searching -> {
                    binding.setFavorite(false)
                    // The search key is formatted into the header, so a query of "cafe" shows the
                    // search results text built with "cafe".
                    binding.sizeView.text = getString(UiR.string.search_results, it.searchKey)
                    binding.setExpanded(true)
                }
                is TransactionListState.Loaded -> {
                    binding.setFavorite(true)
                    binding.setExpanded(false)
                    val transactionAdapter = binding.list.adapter
                    // The type check is needed because the list exposes only the base adapter
                    // type; here it is the adapter set in onCreate.
                    if (transactionAdapter is TransactionRowAdapter) {
                        transactionAdapter.rows = it.transactions
                    }
                }
                is TransactionListState.NoTransactions -> {
                    binding.setFavorite(false)
                    binding.setExpanded(false)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the row-click and search subscriptions so they no longer reach this activity.
        disposables.dispose()
    }

    // Left empty because the view updates come from the liveState and onEach callbacks instead.
    override fun invalidate() {
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(NavigationR.menu.search, menu)

        (menu.findItem(AppR.id.action_search).actionView as SearchView).apply {
            queryHint = getString(UiR.string.search_hint)
            // Lets the expanded search view take the full toolbar width.
            maxWidth = Integer.MAX_VALUE
            // With a 300 ms debounce, quickly typing "abc" sends one query, "abc", after the
            // pause; observeOn returns to the main thread because debounce emits on another
            // scheduler.
            queryTextChanges()
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    viewModel.setSearchQuery(it.toString())
                }
                .addTo(disposables)
        }

        return true
    }

    companion object
}
