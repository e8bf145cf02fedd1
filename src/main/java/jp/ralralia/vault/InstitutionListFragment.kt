/*
 * Shows institutions in an Epoxy list driven by an activity-scoped MvRx view model. Search text
 * goes into the view model as the search term. A group picked in the controller becomes the new
 * view mode. State changes flow back: list data rebuilds the controller, and a view mode change
 * rebuilds the options menu so the search hint matches. Back press steps out of a single group or
 * finishes the activity.
 */
package jp.ralralia.vault

import analytics.Analytics
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.widget.SearchView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.MvRxView
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import jp.ralralia.ralralia.R as CommonR
import app.config.DataAvailabilityLoader
import app.institution.InstitutionRegistry.InstitutionType
import ext.labelRes
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject
import jp.ralralia.core.InstitutionListViewMode.GroupByInstitutionType
import jp.ralralia.core.InstitutionListViewMode.OneGroup
import jp.ralralia.core.InstitutionListViewMode.OneType
import app.config2.SyreRoRepository
import app.config2.NavigationIntentFactory

class InstitutionListFragment : VaultBaseFragment(R.layout.fragment_institution_list), MvRxView {

    @Inject lateinit var analytics: Analytics
    @Inject lateinit var router: NavigationIntentFactory
    @Inject lateinit var dataAvailabilityLoader: DataAvailabilityLoader
    @Inject lateinit var accessValidator: SyreRoRepository

    private val viewModel: InstitutionListViewModel by activityViewModel()

    private val disposables = CompositeDisposable()
    private lateinit var controller: InstitutionListController

    /**
     * Left empty because rendering is driven by the selectSubscribe listeners in onViewCreated
     * instead.
     */
    override fun invalidate() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate, which runs before onViewCreated, so the lateinit controller is set by
        // the time the view attaches it, and it outlives view recreation.
        controller = InstitutionListController(
            getString(CommonR.string.filter_type_column_title),
            getString(CommonR.string.filter_name_column_title),
            dataAvailabilityLoader,
            accessValidator,
            router,
            analytics
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.institution_list, menu)

        val searchAction = menu.findItem(R.id.search)
        val searchView = searchAction.actionView as SearchView
        // Removes the width cap so the expanded search field can fill the toolbar.
        searchView.maxWidth = Int.MAX_VALUE
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Null text is ignored; both submit and every keystroke update the same search
                // term, and returning true marks the event handled.
                if (query != null) viewModel.setSearchTerm(query)
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                if (newText != null) viewModel.setSearchTerm(newText)
                return true
            }
        })

        // For example, OneGroup with group "A" gives search_in_group formatted with "A", and
        // OneType formats it with the type's label; this reruns whenever the menu is invalidated
        // after a view mode change.
        withState(viewModel) { state ->
            val title = when (val mode = state.viewMode) {
                is OneGroup -> getString(CommonR.string.search_in_group, mode.group)
                is OneType -> getString(
                    CommonR.string.search_in_group,
                    getString(InstitutionType.fromValue(mode.name).labelRes())
                )
                else -> getString(CommonR.string.search_in_institution)
            }
            searchView.queryHint = title
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose keeps the composite usable for the subscription added when the
        // view is next created.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this the fragment's onCreateOptionsMenu is never called, so no search action
        // appears.
        setHasOptionsMenu(true)

        // Requires the layout root to be an EpoxyRecyclerView; any other root throws
        // ClassCastException here.
        view as EpoxyRecyclerView
        view.setController(controller)

        val disposable = controller.groupSelectedStream.subscribe(viewModel::setViewMode)
        disposable.addTo(disposables)

        viewModel.selectSubscribe(InstitutionListViewModel.State::institutionListData) {
            controller.setData(it)
        }
        viewModel.selectSubscribe(InstitutionListViewModel.State::viewMode) {
            // Forces onCreateOptionsMenu to run again so the search hint reflects the new mode.
            requireActivity().invalidateOptionsMenu()
        }

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            withState(viewModel) { state ->
                // Leaving a single group returns to the list grouped by institution type
                if (viewModel.getViewMode() is GroupByInstitutionType && state.viewMode is OneGroup)
                    viewModel.setViewMode(GroupByInstitutionType)
                else
                    requireActivity().finish()
            }
        }
        // Only the bottom padding follows the stable inset; the insets are returned as they are.
        view.setOnApplyWindowInsetsListener { v, insets ->
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, insets.stableInsetBottom)
            insets
        }
    }

}
