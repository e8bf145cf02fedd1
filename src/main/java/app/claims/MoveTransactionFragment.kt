/*
 * Shows a searchable list of claims for the user to pick one. The pick goes back to the hosting
 * activity as a RESULT_OK intent extra, and then the activity finishes. Clicks go from the adapter
 * to this fragment and on to the view model, whose selected-id event produces the result. Search
 * text goes from the toolbar SearchView through a debounced stream into the view model's query. It
 * is saved across recreation and put back into the SearchView when the menu is rebuilt.
 */
package app.claims

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.config2.viewBinding as featureAccess
import app.resources.LayoutIds
import app.resources.MenuIds
import app.resources.ViewIds
import app.resources3.ResourceIds2
import app.ui.helpers.ActivityTitleHelper
import com.jakewharton.rxbinding4.widget.queryTextChanges
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import app.binding2.PageListBinding as MoveTransactionToClaimBinding
import java.util.concurrent.TimeUnit

class MoveTransactionFragment: ClaimsBaseFragment(LayoutIds.move_transaction_to_claim), ClaimHandler {

    companion object {

        private const val ARGS_ATTACHED_CLAIM_ID = "ARGS_ATTACHED_CLAIM_ID"
        private const val STATE_SEARCH_TEXT = "STATE_SEARCH_TEXT"

        fun createArguments(attachedClaimId: Long): Bundle {
            return Bundle().apply {
                putLong(ARGS_ATTACHED_CLAIM_ID, attachedClaimId)
            }
        }

        fun newInstance(attachedClaimId: Long): MoveTransactionFragment {
            val args = createArguments(attachedClaimId)

            return MoveTransactionFragment().apply {
                arguments = args
            }
        }

    }

    /**
     * Must be assigned before onViewCreated, which sets the toolbar title through it; otherwise
     * the lateinit access throws.
     */
    lateinit var toolbarController: ActivityTitleHelper

    private val binding: MoveTransactionToClaimBinding
        by featureAccess(MoveTransactionToClaimBinding::inflateBinding)

    private val viewModel: ClaimsViewModel by viewModels()

    private val disposables = CompositeDisposable()
    private lateinit var searchView: SearchView
    /**
     * Search text restored from saved state. It is unset on a fresh start, so readers check
     * isInitialized first.
     */
    private lateinit var searchQuery: CharSequence

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed for onCreateOptionsMenu to be called and the search action to appear.
        setHasOptionsMenu(true)

        val divider = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)

        val adapter = ClaimsAdapter(handler = this)

        binding.mList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(divider)
            this.adapter = adapter
        }
        binding.setPageItems(this)

        toolbarController.setToolbarTitle(getString(ResourceIds2.home2_activity_title))

        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // are not added twice when it is recreated.
        viewModel.results.observe(viewLifecycleOwner) { results ->
            adapter.claims = results
        }

        // Each selected id ends this screen: it is returned under EXTRA_CLAIM_ID_RESULT and the
        // activity is finished.
        viewModel.selectedClaimId.observe(viewLifecycleOwner) { selectedClaimId ->
            val activity = requireActivity()
            val result = Intent().apply {
                putExtra("EXTRA_CLAIM_ID_RESULT", selectedClaimId)
            }
            activity.setResult(Activity.RESULT_OK, result)
            activity.finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(MenuIds.search_menu, menu)

        val searchMenuItem = menu.findItem(ViewIds.action_search)
        val searchView = searchMenuItem.actionView as SearchView
        searchView.apply {
            queryHint = getString(ResourceIds2.search_query_hint)
            // Lets the expanded search field take the whole toolbar width.
            maxWidth = Integer.MAX_VALUE

            // Puts back text saved before recreation without submitting it.
            if (::searchQuery.isInitialized) {
                setQuery(searchQuery, false)
            }

            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }

        // queryTextChanges also emits the current text on subscribe, so a restored query reaches
        // the view model too; the 300 ms debounce forwards text only after typing pauses.
        val searchListener = searchView.queryTextChanges()
            .debounce(300L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { query ->
                viewModel.onQueryChanged(query.toString())
            }

        searchListener.addTo(disposables)
        // Assigned only after the listener is attached. onSaveInstanceState reads this property
        // only once the menu has been created.
        this.searchView = searchView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the search subscription with the view; clear keeps the composite usable the next
        // time the menu is created.
        disposables.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The SearchView exists only after the menu has been created, so nothing is saved before
        // that.
        if (::searchView.isInitialized) {
            searchView.query.let {
                outState.putCharSequence(STATE_SEARCH_TEXT, it)
            }
        }
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Keeps the saved text for onCreateOptionsMenu to put back.
        savedInstanceState?.getCharSequence(STATE_SEARCH_TEXT)?.let {
            searchQuery = it
        }
    }

    override fun onClaimClicked(claim: Claim2) {
        viewModel.onClaimClicked(claim)
    }

}
