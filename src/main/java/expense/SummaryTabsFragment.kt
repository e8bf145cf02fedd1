/*
 * Hosts a tabbed pager of expense pages plus an options menu. The menu's items open the
 * corporate-only institution list, the cloud safe through a lazily created navigator, the vault,
 * or help. A tab mediator links the tab strip to the pager and asks configureTab for each tab's
 * title.
 */
package expense

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.os.Bundle
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.binding3.SummaryWorkExpensesBinding
import app.config2.NavigationIntentFactory
import app.config2.viewBinding
import app.enums.MenuEntryPoint
import app.institution.InstitutionRegistry.InstitutionType
import app.resources3.LayoutIds
import app.resources3.MenuIds
import app.resources3.ResourceIds2
import app.resources3.ViewIds
import analytics.Analytics
import analytics.AnalyticsEvent
import jp.ralralia.core.InstitutionListViewMode
import javax.inject.Inject

class SummaryTabsFragment : BaseTabsFragment(LayoutIds.summary_work_expenses) {

	/**
	 * Wrapped in dagger.Lazy so the navigator is created only when the cloud safe item is first
	 * chosen, and get() then returns the same instance.
	 */
	@Inject internal lateinit var navigation: dagger.Lazy<ExpenseNavigator>

	@Inject internal lateinit var router: NavigationIntentFactory

	@Inject
	internal lateinit var analytics: Analytics


	// The first tab gets its own title, every other position the second one
	private fun configureTab(tab: TabLayout.Tab, position: Int) {
		// For example, position 0 gets the first title, and positions 1 and 2 both get the second.
		tab.setText(when (position) {
			0 -> getString(ResourceIds2.expenses_tab_first_title)
			else -> getString(ResourceIds2.expenses_tab_second_title)
		})
	}

	private val binding by viewBinding(SummaryWorkExpensesBinding::bind)

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		inflater.inflate(MenuIds.summary_options, menu)
	}

	/**
	 * Each handled item returns true to consume the selection, and any other id falls through to
	 * the base class.
	 */
	override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
		ViewIds.action_add_service -> {
			val listViewMode = InstitutionListViewMode.OneType(InstitutionType.CORPORATE.value)
			val intent = router.forInstitutionListActivity(requireContext(), listViewMode)
			// The event is tracked with the Corporate entry point before the activity starts.
			analytics.track(AnalyticsEvent.SummaryAddServiceMenuItemSelected(MenuEntryPoint.Corporate))
			startActivity(intent)
			true
		}
		ViewIds.action_cloud_safe -> {
			navigation.get().openZensaRen()
			true
		}
		ViewIds.action_vault -> {
			startActivity(router.forVaultActivity(requireContext()))
			true
		}
		ViewIds.action_help -> {
			startActivity(router.forHelpActivity(requireContext()))
			true
		}
		else -> super.onOptionsItemSelected(item)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Without this call, onCreateOptionsMenu is never invoked and the menu stays empty.
		setHasOptionsMenu(true)

		binding.viewPager.adapter = ExpensesPagerAdapter(requireActivity())

		// Until attach runs, the tab strip has no tabs and no link to the pager.
		TabLayoutMediator(binding.tabLayout, binding.viewPager, ::configureTab).attach()
	}
}
