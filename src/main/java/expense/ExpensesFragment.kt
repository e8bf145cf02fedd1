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
import app.rx.RxUtils
import app.security.SignedOutState
import app.security.UserInfoChecker
import app.ui.rows.ClaimListAdapter
import io.reactivex.rxjava3.BackpressureStrategy
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Provider
import jp.ralralia.core.PaywallArgs
import jp.ralralia.core.PaywallContextualFeature
import jp.ralralia.ralralia.databinding.TabSummaryExpensesBinding

class ExpensesFragment : BaseExpensesFragment(LayoutIds.TAB_SUMMARY_EXPENSES), DeleteGuestCommand {

  @Inject lateinit var navigation: Provider<ExpenseNavigator>
  @Inject lateinit var userInfoAccessibleChecker: Provider<UserInfoChecker>
  @Inject lateinit var router: NavigationIntentFactory
  private val viewModel: ExpenseTabViewModel by viewModels()
  private val binding: TabSummaryExpensesBinding by viewBinding(TabSummaryExpensesBinding::bind)

  private val disposables = CompositeDisposable()

  private lateinit var divider: DividerItemDecoration

  override fun openExpensesPaywall() {
    startActivity(router.createPaywallIntent(requireContext(),
        PaywallArgs(feature = PaywallContextualFeature.ExpensesHero, entryPoint = Screen.Expenses)))
  }

  override fun openUnclaimedExpenses() {
    navigation.get().openUnclaimedExpenses()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clear rather than dispose, so the same container can hold subscriptions again if the view is
    // recreated.
    disposables.clear()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Needed for LiveData values bound in the layout to update.
    binding.lifecycleOwner = this

    // 1 = vertical orientation
    divider = DividerItemDecoration(binding.recyclerView.context, 1)
    // If the drawable can't be loaded, the decoration keeps its default divider.
    ContextCompat.getDrawable(requireContext(), DrawableResourceIds.divider)?.let {
      divider.setDrawable(it)
    }

    binding.recyclerView.run {
      layoutManager = LinearLayoutManager(activity)
      addItemDecoration(divider)
    }

    viewModel.state.observe(viewLifecycleOwner) {
      binding.state = it
      // The adapter is built only on the first state and reused after that, so its currency comes
      // from the first state only.
      val adapter = (binding.recyclerView.adapter as? ClaimListAdapter) ?: ClaimListAdapter(
          it.currency).also {
        // The click subscription lives as long as the view, which is when it is cleared.
        RxUtils.addTo(
            it.claimSubject.subscribe {
              navigation.get().openExistingClaim(it)
            },
            disposables)
        binding.recyclerView.adapter = it
      }
      adapter.setClaims(it.claims)
    }

    // The first signed-out state is skipped, so only later sign-outs reload the tab.
    RxUtils.addTo(
        (userInfoAccessibleChecker.get().sessionStates()
            .filter { it is SignedOutState }
            .skip(1L)
            .toFlowable(BackpressureStrategy.LATEST)
            .observeOn(Schedulers.io())).subscribe(
                {
                  // Runs on the io scheduler, not the main thread.
                  viewModel.loadExpenseTab()
                },
                {
                  // After an error the stream ends, so later sign-outs won't reload.
                  Logger.e(it, "Failed getting claim data.")
                }),
        disposables)
  }

}
