/*
 * Shows the corporate accounts list and its summary, both fed by the view model's accounts stream.
 * Each emission hands its rows to the recycler's adapter and its summary rows to the binding.
 * Clicking an account opens that account's balances and transactions screen and tracks the
 * selection. The click subscriptions are collected in one container that is cleared when the view
 * is destroyed. The binding receives this fragment as its view, and the fragment offers callbacks
 * that open the corporate-only institution list or the paywall.
 */
package expense

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import jp.ralralia.ralralia.databinding.TabSummaryCorporateBinding
import app.config2.NavigationIntentFactory
import app.config2.viewBinding
import app.enums.Screen
import app.institution.InstitutionRegistry.InstitutionType
import app.resources3.LayoutIds
import app.ui.rows.AccountRowAdapter
import analytics.Analytics
import analytics.AnalyticsEvent
import jp.ralralia.core.InstitutionListViewMode
import jp.ralralia.core.PaywallArgs
import jp.ralralia.core.PaywallContextualFeature
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject

class CorporateSummaryFragment : BaseLayoutFragment(LayoutIds.tab_summary_corporate), CorporateSummaryView {

	@Inject
	internal lateinit var router: NavigationIntentFactory

	@Inject internal lateinit var analytics : Analytics

	private val binding by viewBinding(TabSummaryCorporateBinding::bind)

	private val viewModel by viewModels<CorporateAccountsViewModel>()

	/**
	 * Holds the adapter's click subscriptions for the current view only.
	 */
	private val disposables = CompositeDisposable()

	override fun openInstitutionList() {
		val listViewMode = InstitutionListViewMode.OneType(InstitutionType.CORPORATE.value)
		val intent = router.forInstitutionListActivity(requireContext(), listViewMode)
		startActivity(intent)
		analytics.track(AnalyticsEvent.CorporateAddServiceSelected)
	}

	override fun openPaywall() {
		val intent = router.forPaywallActivity(
			requireContext(),
			args = PaywallArgs(
				feature = PaywallContextualFeature.CorporateHero,
				entryPoint = Screen.Corporate
			)
		)

		startActivity(intent)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Uses clear rather than dispose so the same container still accepts subscriptions after
		// the view is recreated.
		disposables.clear()
	}

	override fun onResume() {
		super.onResume()
		// Skips tracking when the fragment is resumed while hidden or while its view is not
		// attached.
		if (isVisible) {
			analytics.track(AnalyticsEvent.CorporateOpened)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding.setView(this)
		binding.recyclerView.setLayoutManager(LinearLayoutManager(activity))

		// The observer is tied to the view lifecycle, so it stops with the view, and each emission
		// is a pair of account rows and summary rows.
		viewModel.accounts.observe(viewLifecycleOwner) { pair ->

			val (rows, summaryRows) = pair

			// Reuse the adapter already attached, otherwise create one and wire up its click stream
			val adapter = binding.recyclerView.adapter as? AccountRowAdapter ?: run {

				// The new adapter is attached to the recycler right away, so later emissions take
				// the cast branch and never add a second click subscription.
				AccountRowAdapter().also { accountRowAdapter ->
					accountRowAdapter.accountClicks.subscribe { account ->
						val intent = router.forSummaryBalancesTransactionsActivity(requireContext(), account.id)
						startActivity(intent)
						// If the account has no owner, the factory receives null.
						analytics.track(AnalyticsEvent.CorporateAccountSelected.factory(account.owner?.getLinkedGuestValue()))
					}.addTo(disposables)
					binding.recyclerView.adapter = accountRowAdapter
				}
			}
			adapter.rows = rows
			binding.setSummary(summaryRows)
		}
	}
}
