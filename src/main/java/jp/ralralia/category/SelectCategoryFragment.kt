/*
 * Lets the user pick a category from a horizontal list of frequent categories or from expandable
 * category groups, which are filtered by text typed into the menu's search view. Search text goes
 * to the view model, and its category data observer rebuilds the whole vertical adapter and
 * toggles the no-results text. Both lists share one selection callback, which uses the navigation
 * mode read from the activity intent to decide whether to return the id, open the budgets screen,
 * or stay open. The button and the info action both navigate to a category screen, and window
 * insets keep the list and button clear of the bottom edge.
 */
package jp.ralralia.category

import analytics.Analytics
import analytics.AnalyticsEvent
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.category.CategorySearchAdapter
import app.category.CategoryViewIds
import app.category.CategoryViewModel
import app.category.ColorRes
import app.category.ExpandableCategoryAdapter
import app.category.MiscRes
import app.config2.NavigationIntentFactory
import app.config2.viewBinding
import app.resources3.ResourceIds
import javax.inject.Inject
import app.databinding3.MainBinding
import jp.ralralia.core.BudgetNavigationMode

internal class SelectCategoryFragment : SelectCategoryFragmentBase(ColorRes.colorDivider) {
    @Inject
    lateinit var router: NavigationIntentFactory

    @Inject
    lateinit var analytics: Analytics

    private val viewModel by viewModels<CategoryViewModel>()

    private var navigationMode = BudgetNavigationMode.None

    /**
     * Holds the button's layout margin as first inflated, so each inset pass adds to this base.
     */
    private var fabBottomMargin = 0

    private val binding by viewBinding(MainBinding::bind)

    /**
     * Shared by the frequent list and every group adapter. Each handled mode ends at the finish
     * call below: None and Create return the id through setResult, while FirstCreate starts the
     * budgets activity instead.
     */
    private val onCategorySelected: (categoryId: Long) -> Unit = onCategorySelected@{ categoryId ->
        val activity = requireActivity()
        when (navigationMode) {
            BudgetNavigationMode.None -> {
                val data = Intent().apply {
                    putExtra("SELECTED_CATEGORY_ID", categoryId)
                }
                activity.setResult(RESULT_OK, data)
            }
            BudgetNavigationMode.Create -> {
                analytics.track(AnalyticsEvent.BudgetsAddNewBudgetCategorySelected.instance)
                val data = Intent().apply {
                    // Create also echoes the mode back with the id.
                    putExtra("EXTRA_BUDGETS_NAVIGATION_MODE", navigationMode)
                    putExtra("EXTRA_BUDGETS_SELECTED_CATEGORY_ID", categoryId)
                }
                activity.setResult(RESULT_OK, data)
            }
            // No result is set here; the mode and id go to the budgets activity.
            BudgetNavigationMode.FirstCreate -> {
                analytics.track(AnalyticsEvent.BudgetsAddNewBudgetCategorySelected.instance)
                router.forBudgetsActivity(activity, navigationMode, categoryId).let(activity::startActivity)
            }
            // Any other mode leaves the activity open.
            else -> return@onCategorySelected
        }
        activity.finish()
    }

    /**
     * Opens the category screen for an existing id; the button at onFabClicked uses the same
     * factory without an id.
     */
    private val onInfoClicked: (categoryId: Long) -> Unit = { categoryId ->
        val categorySummary = getString(ResourceIds.categoryInfoTitle)
        findNavController().navigate(CategoryNavDirections.create(categorySummary, categoryId))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(MiscRes.miscStringId, menu)

        // The found item's action view is cast to SearchView, so the inflated menu must hold one
        // under this id.
        val searchItem = menu.findItem(CategoryViewIds.errorId)
        (searchItem.actionView as SearchView).setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                // Returning false leaves submit handling to the search view's default behaviour.
                override fun onQueryTextSubmit(query: String?): Boolean = false

                override fun onQueryTextChange(query: String?): Boolean {
                    // Runs on every keystroke; a null query becomes an empty term, which the
                    // observer below treats as no search.
                    viewModel.updateSearchTerm(query ?: "")
                    return true
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        // Read here, before any adapter is attached, because the selection callback branches on
        // it.
        navigationMode = requireActivity().intent.getSerializableExtra("EXTRA_BUDGETS_NAVIGATION_MODE") as BudgetNavigationMode
        binding.listView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // Captured once so that repeated inset passes do not stack margins.
        fabBottomMargin = (binding.fab.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
        binding.root.setOnApplyWindowInsetsListener(::onApplyInsets)
        binding.fab.setOnClickListener(::onFabClicked)

        val searchListAdapter = CategorySearchAdapter(onCategorySelected)
        binding.listView.adapter = searchListAdapter
        viewModel.frequentCategories.observe(viewLifecycleOwner) {
            searchListAdapter.submitList(it)
        }

        viewModel.categoryViewData.observe(viewLifecycleOwner) {
            // A new ConcatAdapter replaces the old one on each emission, with one
            // ExpandableCategoryAdapter per category. Turning off view-type isolation lets the
            // groups share view types, and shared stable ids require ids to be unique across all
            // groups. Each group is told whether a search is active.
            binding.recyclerView.adapter = ConcatAdapter(
                ConcatAdapter.Config.Builder()
                    .setIsolateViewTypes(false)
                    .setStableIdMode(ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS)
                    .build(),
                it.categories.map { category ->
                    ExpandableCategoryAdapter(
                        category,
                        onCategorySelected,
                        onInfoClicked,
                        it.searchTerm.isNotEmpty()
                    )
                }
            )
            binding.titleText.apply {
                // Shown only for a non-empty term with no matches: "abc" with zero categories
                // shows it, while an empty term hides it even if the list is empty.
                visibility = if (it.searchTerm.isNotEmpty() && it.categories.isEmpty()) View.VISIBLE else View.GONE
                text = getString(ResourceIds.noSearchResults, it.searchTerm)
            }
            // The add button appears only in None mode.
            binding.fab.visibility = if (navigationMode == BudgetNavigationMode.None) View.VISIBLE else View.GONE
        }
    }

    // Keeps the list and the button clear of the bottom system inset.
    private fun onApplyInsets(v: View, insets: WindowInsets): WindowInsets {
        // The bottom padding is replaced with the stable inset, while the other three sides are
        // kept.
        binding.recyclerView.setPadding(
            binding.recyclerView.paddingLeft,
            binding.recyclerView.paddingTop,
            binding.recyclerView.paddingRight,
            insets.stableInsetBottom
        )
        (binding.fab.layoutParams as ViewGroup.MarginLayoutParams).run {
            // Example: a base margin of 16 and an inset of 48 give 64. Reassigning layoutParams
            // makes the view apply the changed margin.
            bottomMargin = insets.stableInsetBottom + fabBottomMargin
            binding.fab.layoutParams = this
        }
        // The insets are returned unconsumed, so other views can still receive them.
        return insets
    }

    private fun onFabClicked(view: View) {
        // Opens the category screen with only a title and no id, unlike the info action.
        val categorySummary = getString(ResourceIds.newCategoryTitle)
        findNavController().navigate(CategoryNavDirections.create(categorySummary))
    }
}
