/*
 * Shows the user's unclaimed transactions from the summary in `TransactionsViewModel` and offers a
 * button for the auto-match feature. `onViewCreated` observes the summary. Each update rebinds the
 * layout, feeds rows into one adapter that is created once per view, and refreshes the button.
 * Row-click subscriptions go into `disposables`, which `onDestroyView` clears. As the layout's
 * `ActionListener`, it handles navigation to the claim list, upload detail and matched-expense
 * review.
 */
package expenses.unclaimed

import analytics.Analytics
import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.claims.ActionListener
import app.claims.TransactionSummary
import app.claims.TransactionsViewModel
import app.config.AwsConfig
import app.config2.NavigationIntentFactory
import app.config2.viewBinding
import app.enums.Screen
import app.enums.TransactionListType
import claim.activity.NavigatorHost
import expenses.R
import app.binding2.MainBinding as UnclaimedExpensesBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject
import jp.ralralia.core.NavigationFlag
import jp.ralralia.core.PaywallArgs
import jp.ralralia.core.PaywallContextualFeature
import navigation.AppNavigator

class UnclaimedExpensesFragment : RegisterPasscodeDialogFragment(R.layout.unclaimed_expenses),
    ActionListener {
    @Inject
    lateinit var analytics: Analytics
    @Inject
    lateinit var navigationController: AppNavigator
    @Inject
    lateinit var awsConfig: AwsConfig
    @Inject
    lateinit var router: NavigationIntentFactory

    private val binding by viewBinding(UnclaimedExpensesBinding::bind)
    private val viewModel: TransactionsViewModel by viewModels()
    private val settingsButtonText: String by lazy { getString(app.resources.R.string.auto_match_settings_button) }
    private val reviewButtonText: String by lazy { getString(app.resources.R.string.auto_match_upgrade_button) }
    /**
     * Holds the row-click subscriptions of the current view's adapter. It is cleared rather than
     * disposed so it can take new subscriptions when the view is recreated.
     */
    private val disposables = CompositeDisposable()

    /**
     * Chooses one of three button states and replaces any earlier click listener. Example:
     * `autoMatchedExpensesEnabled` true with `autoMatchEnabled` false opens auto-match settings.
     * `autoMatchedExpensesEnabled` false opens the paywall whatever `autoMatchEnabled` is. Both
     * true hides the button.
     */
    protected fun updateActionButton(data: TransactionSummary) {
        when {
            data.autoMatchedExpensesEnabled && !data.autoMatchEnabled -> {
                binding.confirmButton.apply {
                    text = settingsButtonText
                    visibility = View.VISIBLE
                    setOnClickListener {
                        navigationController.navigate(
                            NavigationFlag.AutoMatchExpensesSettings,
                            entryPoint = Screen.UnclaimedExpenses
                        )
                    }
                }
            }
            !data.autoMatchedExpensesEnabled -> {
                binding.confirmButton.apply {
                    text = reviewButtonText
                    visibility = View.VISIBLE
                    setOnClickListener {
                        // The click does nothing if the fragment is no longer attached to a
                        // context when it fires.
                        context?.let {
                            startActivity(router.forPaywallActivity(
                                it,
                                PaywallArgs(
                                    false,
                                    feature = PaywallContextualFeature.AutoMatchedExpenses,
                                    entryPoint = Screen.UnclaimedExpenses
                                )
                            ))
                        }
                    }
                }
            }
            else -> binding.confirmButton.visibility = View.GONE
        }
    }

    /**
     * Passes the claim ids the view model currently holds.
     */
    override fun openAllUnclaimed() {
        navigationController.openClaimList(
            viewModel.claimIds,
            Screen.UnclaimedExpenses
        )
    }

    override fun openExpenseList() {
        navigationController.openUploadDetail(0L, entryPoint = Screen.UnclaimedExpenses)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? NavigatorHost)?.toolbar?.title =
            getString(app.resources.R.string.unclaimed_expenses_title)
        binding.setListener(this)
        // Observing with `viewLifecycleOwner` stops updates once the view is destroyed, which
        // matches the lifetime of `binding`.
        viewModel.summary.observe(viewLifecycleOwner) { data ->
            binding.setSummary(data)
            binding.setBusy(data.transactions.isNotEmpty())
            (binding.summaryList.adapter as? TransactionRowAdapter).let {
                if (it == null) {
                    TransactionRowAdapter(
                        requireContext().getColor(
                            app.resources.R.color.primaryColor
                        ),
                        mode = SelectionMode.Simple,
                        awsConfig.isExpensesCategorizerEnabled()
                    ).apply {
                        // Each clicked row opens the transaction screen for that expense's id.
                        rowClicks.subscribe { expense ->
                            startActivity(
                                router.forTransactionActivity(
                                    requireContext(),
                                    expense.id
                                )
                            )
                        }.addTo(disposables)
                        binding.summaryList.adapter = this
                    }
                } else it
            }.rows = data.transactions

            updateActionButton(data)
        }
        // The layout manager is set here rather than in the observer, because it is needed only
        // once per view.
        binding.summaryList.run {
            layoutManager = LinearLayoutManager(binding.summaryList.context)
            // Replaces the bottom padding with the stable bottom inset so the last rows can scroll
            // clear of the system bars. It keeps the other padding and passes the insets on
            // unchanged.
            setOnApplyWindowInsetsListener { v, insets ->
                v.setPadding(
                    v.paddingLeft,
                    v.paddingTop,
                    v.paddingRight,
                    insets.stableInsetBottom
                )
                return@setOnApplyWindowInsetsListener insets
            }
        }

        // Recorded each time the view is created, including after a return from the back stack.
        analytics.track(AnalyticsEvent.SummaryTransactionListOpened(TransactionListType.ExpensesList))
    }

    /**
     * The event is tracked before navigating, so it is recorded even if navigation leaves this
     * screen.
     */
    override fun onReviewMatchedClicked() {
        analytics.track(AnalyticsEvent.ExpensesExpensesReviewOpened)
        navigationController.navigate(
            NavigationFlag.ReviewMatchedExpenses,
            entryPoint = Screen.UnclaimedExpenses
        )
    }

    override fun onDestroyView() {
        // Clearing before `super` stops row clicks from the old adapter from reaching a view that
        // is being torn down.
        disposables.clear()
        super.onDestroyView()
    }
}
