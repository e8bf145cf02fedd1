/*
 * Lets the user check transactions on two pager tabs and submit them to a target, identified by an
 * id and a claim flag read from the fragment arguments. The checked state lives in an
 * activity-scoped view model, so it is shared beyond this fragment and is cleared explicitly on
 * back and after a successful add. onViewCreated tells the view model the target, builds the pager
 * and tabs, and ties the primary button to the checked ids. Search text reaches the view model
 * through a debounced stream. The keyboard manager is held only between onResume and onPause.
 */
package account.filter

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.SearchView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.claims.Presenter
import app.core.BackInterceptingFragment
import app.dialog.LoadingDialog
import app.enums.Screen
import app.enums.TransactionListType
import app.expenses.LayoutIds
import app.expenses.ViewIds
import app.menus.MenuIds
import app.menus.MenuItemIds
import app.resources.ColorIds
import app.resources.StringIds
import app.viewbinding.bindingOfPager
import analytics.Analytics
import analytics.AnalyticsEvent
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jakewharton.rxbinding4.widget.queryTextChanges
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import jp.ralralia.core.dialog.ErrorConsumer
import app.binding2.PagerBinding as AddTransactionToClaimBinding
import dagger.Lazy
import navigation.AppNavigator

internal class AddTransactionToClaimFragment : HomeFragment(LayoutIds.addTransactionToClaim), Presenter, BackInterceptingFragment {

    private val binding by bindingOfPager(AddTransactionToClaimBinding::bind)

    /**
     * Scoped to the activity, so checked ids survive this fragment; callers rely on clearChecked
     * to reset them.
     */
    private val viewModel: TransactionsViewModel by activityViewModels()
    private val disposables = CompositeDisposable()
    private var searchView: SearchView? = null
    private var inputMethodManager: InputMethodManager? = null

    lateinit var tabLayout: Lazy<TabLayout>

    lateinit var navigationController: AppNavigator

    lateinit var analytics: Analytics

    /**
     * Drops the selection on back so it is not carried into the next visit, and returns false so
     * the press is not consumed here.
     */
    override fun onBackPressed(): Boolean {
        viewModel.clearChecked()
        return false
    }

    override fun submitTransactions() {
        // The keyboard is hidden only while inputMethodManager is set, that is, between onResume
        // and onPause.
        view?.let { view ->
            inputMethodManager?.let {
                it.hideSoftInputFromWindow(view.windowToken, 0)
                view.clearFocus()
            }
        }

        val dialog = LoadingDialog.newInstance(getString(StringIds.loadingMessage))

        // The loading dialog is added on subscribe and removed in doFinally, which runs on
        // success, on error and on dispose. On error, ErrorConsumer reports through the child
        // fragment manager and the screen stays open with its checks intact.
        disposables.add(
            viewModel.removeCheckedItems()
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    fragmentManager?.beginTransaction()
                        ?.add(dialog, "LOADING_DIALOG")
                        ?.commit()
                }
                .doFinally {
                    dismissDialog(dialog)
                }
                .subscribe(
                    {
                        popBackStackAfterAdd()
                    },
                    ErrorConsumer(childFragmentManager, "Failed to add transactions to a claim")
                )
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(MenuIds.addTransactionMenu, menu)

        menu.findItem(MenuItemIds.search).actionView.let { searchActionView ->
            val searchInput = searchActionView as SearchView
            searchInput.queryHint = getString(StringIds.searchHint)
            // Integer.MAX_VALUE removes the width cap so the expanded search field can fill the
            // toolbar.
            searchInput.maxWidth = Integer.MAX_VALUE

            val manager =
                searchInput.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.hideSoftInputFromWindow(
                searchInput.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )

            // queryTextChanges emits the current query on subscribe and then each edit. With the
            // 300 ms debounce, typing "abc" quickly produces a single setSearchText("abc") once
            // input pauses. debounce emits on a background scheduler, so results are moved back to
            // the main thread.
            disposables.add(
                searchInput.queryTextChanges()
                    .debounce(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        viewModel.setSearchText(it.toString())
                    }
            )

            searchView = searchInput
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose keeps the composite usable when the view is recreated. It also
        // cancels an in-flight submit, whose doFinally then removes the dialog.
        disposables.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        MenuItemIds.done -> {
            navigationController.openSettings(Screen.AddTransactionToClaim)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()

        // Collapses an expanded search field so it does not stay open across the pause.
        if (searchView != null && searchView?.isIconified == false) {
            searchView?.isIconified = true
        }

        view?.let { view ->
            inputMethodManager?.let {
                it.hideSoftInputFromWindow(view.windowToken, 0)
                view.clearFocus()
            }
        }
        // Reacquired in onResume. Until then, submitTransactions skips hiding the keyboard.
        inputMethodManager = null
    }

    override fun onStart() {
        super.onStart()

        // Shown again here because onStop hides the shared tab layout.
        tabLayout.get()
            .isVisible = true
    }

    override fun onResume() {
        super.onResume()

        // The safe cast leaves the field null when there is no context or the service is not an
        // InputMethodManager.
        inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE)?.let { it as? InputMethodManager }
    }

    override fun onStop() {
        super.onStop()

        // The tab layout is shown in onViewCreated and onStart and hidden here, so it is not left visible
        // after this screen stops.
        tabLayout.get()
            .isVisible = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        binding.setPresenter(this)

        // Written by newInstance. Missing keys read as false and 0.
        val isClaim = requireArguments().getBoolean("ARGS_TARGET_IS_CLAIM")
        binding.setVisible(isClaim)

        viewModel.setSelection(requireArguments().getLong("ARGS_TARGET_ID"), isClaim)

        requireActivity().findViewById<TextView>(ViewIds.title).text =
            if (isClaim) getString(StringIds.claimTargetTitle) else getString(StringIds.otherTargetTitle)

        binding.pager.adapter = TransactionPagerAdapter(requireActivity())
        tabLayout.get()
            .let {
                it.isVisible = true
                // Each pager position gets its tab title from setTabTitle using the same isClaim
                // flag.
                TabLayoutMediator(it, binding.pager) { tab, position ->
                    setTabTitle(isClaim, tab, position)
                }
            }
            .attach()

        viewModel.checkedIds.observe(viewLifecycleOwner) {
            // With 3 checked ids, setPosition(3) is called and the button is enabled with the
            // enabled colour. With none, it is disabled and greyed.
            binding.setPosition(it.count())

            it.isEmpty().let {
                binding.primaryButton.isEnabled = !it
                binding.primaryButton.setTextColor(
                    requireContext().getColor(
                        if (!it) {
                            ColorIds.enabledText
                        } else {
                            ColorIds.disabledText
                        }
                    )
                )
            }
        }

        analytics.track(AnalyticsEvent.SummaryTransactionListOpened(TransactionListType.ExpensesAddList))
    }

   /**
    * Position 0 gets the first-tab string; every other position falls to the second-tab string.
    */
   private fun setTabTitle(isClaim: Boolean, tab: TabLayout.Tab, position: Int) {
        tab.text = when (position) {
            0 -> if (isClaim) {
                getString(StringIds.claimFirstTab)
            } else {
                getString(StringIds.otherFirstTab)
            }
            else -> {
                if (isClaim) {
                    getString(StringIds.claimSecondTab)
                } else {
                    getString(StringIds.otherSecondTab)
                }
            }
        }
    }

    private fun dismissDialog(dialog: LoadingDialog) {
        fragmentManager
            ?.beginTransaction()
            ?.remove(dialog)
            ?.commit()
    }

    private fun popBackStackAfterAdd() {
        // Clearing before popping leaves the shared view model empty for whichever screen is shown
        // next.
        viewModel.clearChecked()
        fragmentManager?.popBackStack()
    }

    companion object {
        /**
         * With no arguments, the target id is 0 and the target is treated as a claim.
         */
        fun newInstance(
            targetId: Long = 0L,
            isClaim: Boolean = true
        ) = AddTransactionToClaimFragment().apply {
            arguments = Bundle().apply {
                putLong("ARGS_TARGET_ID", targetId)
                putBoolean("ARGS_TARGET_IS_CLAIM", isClaim)
            }
        }
    }
}
