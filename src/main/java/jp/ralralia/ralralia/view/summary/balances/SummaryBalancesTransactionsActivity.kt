/*
 * Shows a transaction list either for one account or for all balances, taking the account id from
 * the launching intent and handing it to the view model factory. onCreate observes two view model
 * streams: balances sets the toolbar title, colours and account category, and transactions drives
 * the binding's loading, selected and expanded flags and the adapter rows. The search view in the
 * options menu sends debounced query text back to the view model. The download item checks feature
 * access before opening a screen that needs the stored category. All RxJava subscriptions share
 * one CompositeDisposable, which is cleared in onDestroy.
 */
package jp.ralralia.ralralia.view.summary.balances

import analytics.AnalyticsEvent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.annotation.ColorInt
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.store.CtaRow
import app.binding3.BalanceSummaryBinding
import app.config.AwsConfig
import app.config2.SyreRoRepository
import app.config2.NavigationIntentFactory
import app.dialog.PaywallDialog
import app.enums.Screen
import app.enums.TransactionListType
import app.institution.InstitutionRegistry.AccountCategory
import app.paywall.checkFeatureAccess
import app.resources3.WindowUtils
import quanelix.TransactionListState
import dagger.hilt.android.AndroidEntryPoint
import expenses.unclaimed.RowTapEvent
import expenses.unclaimed.SelectionMode
import expenses.unclaimed.TransactionRowKey
import expenses.unclaimed.TransactionRowAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import jp.ralralia.core.PaywallArgs
import jp.ralralia.core.PaywallContextualFeature
import jp.ralralia.ralralia.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger2
import com.jakewharton.rxbinding4.appcompat.queryTextChanges
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@AndroidEntryPoint
class SummaryBalancesTransactionsActivity : SummaryBalancesTransactionsActivityBase() {
    @Inject
    lateinit var viewModelFactory: SummaryAccountBalancesViewModel.SummaryAccountBalancesViewModelFactory
    @Inject
    lateinit var accessValidator: SyreRoRepository
    @Inject
    lateinit var awsConfig: AwsConfig
    @Inject
    lateinit var router: NavigationIntentFactory

    /**
     * Read from the intent on every access and falls back to 0L when the extra is missing.
     */
    private val accountId: Long
        get() = intent.getLongExtra(
            "accountId", 0L
        )

    /**
     * The factory is built lazily on first access, which happens in onCreate after super.onCreate,
     * so the injected viewModelFactory is already set by then.
     */
    private val viewModel: SummaryAccountBalancesViewModel by viewModels {
        SummaryAccountBalancesViewModel.provideFactory(viewModelFactory, accountId)
    }
    /**
     * Holds the adapter click subscriptions, the search subscription and the download access
     * checks, so one clear() in onDestroy stops all of them.
     */
    private val disposables = CompositeDisposable()

    private lateinit var binding: BalanceSummaryBinding
    private lateinit var searchView: SearchView
    /**
     * Set only when balances emits a non-null row, which is why onOptionsItemSelected checks
     * isInitialized before using it.
     */
    private lateinit var accountType: AccountCategory

    /**
     * A plain field that is not saved in the Bundle, so the opened event is tracked once per
     * activity instance even when balances emits many times.
     */
    private var transactionListOpened = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(
            this, R.layout.summary_account_balances
        )
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        WindowUtils.setLightSystemBars(window, false)

        // Created before both observers so that they capture and update the same adapter instance.
        val adapter = transactionRowAdapter()

        viewModel.balances.observe(this) { row: AccountRow? ->
            when (row) {
                is AccountRow.AllAccountData -> {
                    // All accounts.
                    supportActionBar?.setTitle(getString(R.string.balance_title_all_transactions))
                    // The root takes row.color, while the summary layout takes row.detailColor.
                    // The app bar, status bar and CTA text share the resolved row.color.
                    binding.root.setBackgroundColor(getColor(row.color))
                    binding.summaryLayout.setBackgroundColor(getColor(row.detailColor))
                    @ColorInt val color = getColor(row.color)
                    binding.appBar.setBackgroundColor(color)
                    adapter.setCtaTextColor(color)
                    window.statusBarColor = color

                    binding.container.visibility = View.GONE

                    // The all-accounts case counts as BALANCE, so a later download opens the rule
                    // editor with that category.
                    accountType = AccountCategory.BALANCE

                    // track only if not already opened
                    if (!transactionListOpened) {
                        analyticsTracker.track(
                            AnalyticsEvent.SummaryTransactionListOpened(
                                TransactionListType.BalancesAllTransactions
                            )
                        )
                        transactionListOpened = true
                    }
                }

                is AccountRow.AccountItem -> {
                    // Specific account.
                    supportActionBar?.title =
                        row.account.owner?.getLinkedGuestValue()?.getDisplayName()
                            ?: row.account.name
                    // Binds the whole row into the layout so its expressions can show the account
                    // balance.
                    binding.setBalance(row)

                    accountType = row.accountKind
                    val color = getColor(row.accountKind.color())
                    window.statusBarColor = color
                    adapter.setCtaTextColor(color)

                    if (!transactionListOpened) {
                        // Categories other than POINT, BALANCE and CORPORATE map to null and track
                        // nothing. The flag is still set below, so no later emission tracks the
                        // event either.
                        val type: TransactionListType? =
                            when (accountType) {
                                AccountCategory.POINT -> TransactionListType.Points
                                AccountCategory.BALANCE -> TransactionListType.BalancesAccount
                                AccountCategory.CORPORATE -> TransactionListType.Corporate
                                else -> null
                            }

                        type?.let {
                            analyticsTracker.track(AnalyticsEvent.SummaryTransactionListOpened(it))
                        }
                        transactionListOpened = true
                    }

                    // The listener is replaced on each emission and captures the latest row. It
                    // does nothing when the account has no owner.
                    binding.closeButton.setOnClickListener {
                        row.account.owner?.let { info ->
                            startActivity(
                                router.forBudgetEditActivity(
                                    this,
                                    info.getRecordIdValue()
                                )
                            )
                        }
                    }
                }

                null -> Unit
            }
        }

        binding.transactions.layoutManager = LinearLayoutManager(this)
        // The bottom stable inset becomes the list's bottom padding so the last rows can scroll
        // clear of the navigation bar. The top inset pads the root. The insets are returned as
        // they are rather than consumed.
        binding.root.setOnApplyWindowInsetsListener { view, windowInsets ->
            binding.transactions.setPadding(
                binding.transactions.paddingLeft,
                binding.transactions.paddingTop,
                binding.transactions.paddingRight,
                windowInsets.stableInsetBottom
            )
            view.setPadding(
                view.paddingLeft,
                windowInsets.stableInsetTop,
                view.paddingRight,
                view.paddingBottom
            )
            windowInsets
        }

        viewModel.transactions.observe(this) { state ->
            when (state) {
                is TransactionListState.NoTransactions -> {
                    // With no transactions, the binding is marked selected and is neither loading
                    // nor expanded.
                    binding.setSelected(true)
                    binding.setLoading(false)
                    binding.setExpanded(false)
                }

                is TransactionListState.Searching -> {
                    binding.setSelected(false)
                    binding.setLoading(true)
                    binding.setExpanded(state.isExact)
                    binding.valueText.text = getString(
                        R.string.resyndicate_expenditure_loading_value, state.searchKey
                    )
                    // For an exact search the rows are replaced by the single CTA row. For any
                    // other search the previously shown rows stay in place while loading.
                    if (state.isExact) {
                        adapter.rows = listOf(
                            CtaRow
                        )
                    }
                }

                is TransactionListState.Loaded -> {
                    binding.setSelected(false)
                    binding.setLoading(false)
                    binding.setExpanded(true)
                    // The loaded list replaces the adapter rows in full.
                    adapter.rows = state.transactions
                }
            }
        }

        // collectLatest keeps only the newest availability value, and lifecycleScope cancels the
        // collection when the activity is destroyed. A restricted value of true hides the menu
        // button.
        lifecycleScope.launch {
            accessValidator.availabilityFlow().collectLatest { restricted ->
                binding.menuButton.visibility = if (restricted) View.GONE else View.VISIBLE
            }
        }

        binding.menuButton.setOnClickListener {
            analyticsTracker.track(AnalyticsEvent.BalancesRefreshDetailsSelected)
            PaywallDialog.newInstance(Screen.TransactionList)
                .show(supportFragmentManager, null)
        }
    }

    /**
     * Reuses the adapter already set on the transaction list, otherwise installs
     * a new one and subscribes to its click streams.
     */
    private fun transactionRowAdapter(): TransactionRowAdapter {
        (binding.transactions.adapter as? TransactionRowAdapter)?.let { return it }

        // Runs only when the list has no TransactionRowAdapter yet. The green colour and the
        // categorizer flag are fixed at construction.
        val adapter = TransactionRowAdapter(
            getColor(R.color.std_green),
            mode = SelectionMode.Simple,
            awsConfig.isExpensesCategorizerEnabled()
        )
        binding.transactions.adapter = adapter

        // Tap a row -> open transaction details (or all-transactions)
        adapter.rowClicks.subscribe { key ->
            when (key) {
                is TransactionRowKey -> {
                    // A TransactionRowKey opens the transaction screen by its id.
                    startActivity(
                        router.forTransactionActivity(
                            this,
                            transactionId = key.id
                        )
                    )
                }
                is RowTapEvent -> {
                    // A RowTapEvent opens the same screen with isPendingTransaction set to true.
                    startActivity(
                        router.forTransactionActivity(
                            this,
                            transactionId = key.id,
                            isPendingTransaction = true
                        )
                    )
                }
            }
        }.addTo(disposables)

        // A CTA tap opens the paywall for historical data, with the transaction list recorded as
        // the entry point.
        adapter.ctaClicks.subscribe {
            startActivity(
                router.forPaywallActivity(
                    this,
                    PaywallArgs(
                        feature = PaywallContextualFeature.HistoricalData,
                        entryPoint = Screen.TransactionList
                    )
                )
            )
        }.addTo(disposables)

        return adapter
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)

        menuInflater.inflate(R.menu.searchable_menu, menu)
        // Setting maxWidth to Int.MAX_VALUE lets the expanded search view take the full toolbar
        // width.
        searchView = (menu.findItem(R.id.action_search).actionView as SearchView).apply {
            setQueryHint(getString(R.string.resyndicate_transaction_list_search_hint))
            maxWidth = Int.MAX_VALUE
        }
        // When focus is lost, an empty query collapses the view back to its icon. A non-empty
        // query stays visible and only the keyboard is hidden.
        searchView.setOnQueryTextFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                if (TextUtils.isEmpty(searchView.query)) {
                    searchView.isIconified = true
                } else {
                    val imm =
                        view.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }

        // queryTextChanges emits the current text on subscribe and then every change. Debounce
        // passes a value only after 300 ms of quiet, so typing "cof" quickly submits only "cof".
        // Debounce delivers on a background scheduler, so observeOn moves submitQuery back to the
        // main thread.
        searchView
            .queryTextChanges()
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { viewModel.submitQuery(it.toString()) }
            .addTo(disposables)

        return true
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clearing disposes every subscription so that no click or query callback reaches the
        // destroyed activity. Detaching the adapter and unbinding release the views.
        disposables.clear()
        binding.transactions.adapter = null
        binding.unbind()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_download) {
            // The access check returns an RxJava 2 Completable, so it is bridged to RxJava 3
            // before being added to the shared disposables.
            RxJavaBridge.toV3Completable(
                accessValidator.checkFeatureAccess(
                    this,
                    PaywallContextualFeature.DownloadTransactions,
                    Screen.TransactionList
                )
            )
                .subscribe(
                    {
                        // Completion means access was granted. Navigation still needs accountType,
                        // which stays unset until balances has emitted a row.
                        if (::accountType.isInitialized) {
                            startActivity(
                                router.forRuleEditActivity(
                                    this,
                                    accountId,
                                    accountType
                                )
                            )
                        }
                    },
                    { Logger2.log("Guest was denied access to download transactions.") }
                )
                .addTo(disposables)
            // Returning true marks the download item as handled. Every other item falls through to
            // the superclass.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object
}
