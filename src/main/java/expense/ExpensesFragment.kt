/*
 * Shows the expenses summary tab by binding view model state into the layout and a claim list, and
 * turns row taps and callbacks into navigation. The Rx subscriptions (row taps and session events)
 * share one CompositeDisposable that is cleared when the view is destroyed. Later session events
 * of type SignedOutState make the view model reload the tab.
 */
package expense

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.config2.NavigationIntentFactory
import app.config2.viewBinding
import app.enums.Screen
import app.ids.LayoutIds
import app.logging.Logger
import app.resources3.DividerItemDecoration
import app.resources3.DrawableResourceIds
import app.security.SignedOutState
import app.lifecycle.UserInfoAccessibleChecker
import app.ui.rows.ClaimListAdapter
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Provider
import jp.ralralia.core.PaywallArgs
import jp.ralralia.core.PaywallContextualFeature
import jp.ralralia.ralralia.databinding.TabSummaryExpensesBinding

class ExpensesFragment : BaseExpensesFragment(LayoutIds.TAB_SUMMARY_EXPENSES), ExpenseCallbacks {

  /**
   * Providers resolve the navigator and checker only when get is called, at tap or subscription
   * time.
   */
  @Inject lateinit var navigation: Provider<ExpenseNavigator>
  @Inject lateinit var userInfoAccessibleChecker: Provider<UserInfoAccessibleChecker>
  @Inject lateinit var router: NavigationIntentFactory
  private val viewModel: ExpenseTabViewModel by viewModels()
  private val binding: TabSummaryExpensesBinding by viewBinding(TabSummaryExpensesBinding::bind)

  /**
   * It is cleared rather than disposed, so it can still take new subscriptions when the view is
   * recreated.
   */
  private val disposables = CompositeDisposable()

  private lateinit var divider: DividerItemDecoration

  override fun openExpensesPaywall() {
    startActivity(router.forPaywallActivity(requireContext(),
        PaywallArgs(feature = PaywallContextualFeature.ExpensesHero, entryPoint = Screen.Expenses)))
  }

  override fun openUnclaimedExpenses() {
    navigation.get().openUnclaimedExpenses()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // This drops the claim-tap and session subscriptions tied to the destroyed view.
    disposables.clear()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.lifecycleOwner = this
    binding.setCallbacks(this)

    // 1 = vertical orientation
    divider = DividerItemDecoration(binding.listView.context, 1)
    // The divider drawable is set only if the resource resolves; otherwise the decoration keeps
    // its default.
    ContextCompat.getDrawable(requireContext(), DrawableResourceIds.divider)?.let {
      divider.setDivider(it)
    }

    binding.listView.run {
      layoutManager = LinearLayoutManager(activity)
      addItemDecoration(divider)
    }

    viewModel.state.observe(viewLifecycleOwner) {
      binding.setSummary(it)
      // The adapter is built once, on the first state, using that state's currency. Later states
      // reuse it, so the tap subscription is added only once.
      val adapter = (binding.listView.adapter as? ClaimListAdapter) ?: ClaimListAdapter(
          it.currency).also {
        it.claimSubject.subscribe {
          // Each emitted claim id opens that existing claim.
          navigation.get().openExistingClaim(it)
        }.addTo(disposables)
        binding.listView.adapter = it
      }
      // Every state emission replaces the whole list of rows.
      adapter.rowItems = it.claims
    }

    (userInfoAccessibleChecker.get().getSessionEvents()
            .filter { it is SignedOutState }
            .skip(1L)
            .toFlowable(BackpressureStrategy.LATEST)
            .observeOn(Schedulers.io())).subscribe(
                {
                  // skip(1) drops the first SignedOutState event, so only later ones reach here,
                  // on the io scheduler.
                  viewModel.loadExpenseTab()
                },
                {
                  // An error ends the subscription, so no further reloads follow.
                  Logger.e(it, "Failed getting claim data.")
                }).addTo(disposables)
  }

}
