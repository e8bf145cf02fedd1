/*
 * Shows a list of transactions from the view model, with search in the options menu and
 * swipe-to-delete behind a confirmation dialog. The view model's transactions LiveData drives the
 * binding flags for each state and feeds rows into a RowAdapter, which is created only when the
 * list has none. Row clicks and the new-entry action open the transaction screen through the
 * injected router. A swipe shows the dialog, and its button choice returns through
 * onDeleteConfirmed, which either runs the delete command or redraws the swiped row. The search
 * and row-click Rx subscriptions share one CompositeDisposable, which is cleared when the view is
 * destroyed.
 */
package quanelix

import app.util.ext.DialogLauncher
import res.LayoutIds
import res.MenuIds
import res.ViewIds
import io.reactivex.rxjava3.kotlin.addTo
import app.config2.NavigationIntentFactory
import app.config2.viewBinding
import app.binding3.EmptyRoomBinding
import app.resources3.StringIds
import app.ui.helpers.SwipeCallback
import app.ui.helpers.SwipeListener
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.jakewharton.rxbinding4.appcompat.queryTextChanges
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class QuaneLixListFragment : BaseFragment(LayoutIds.activityQuaneLixList), NewEntryListener, SwipeListener {

	private val viewModel: QuaneLixViewModel by viewModels()
	private val binding: EmptyRoomBinding by viewBinding(EmptyRoomBinding::bind)
	private val disposables = CompositeDisposable()
	/**
	 * Assigned in onCreateOptionsMenu before its focus listener is attached, so
	 * onSearchFocusChanged can always read it.
	 */
	private lateinit var searchView: SearchView

	@Inject
	lateinit var router: NavigationIntentFactory

	private fun deleteItem(transaction: Long, element: Int) {
		viewModel.executeTransactionCommand(transaction, element)
	}

	/**
	 * On losing focus, an empty query collapses the search box back to its icon. A non-empty query
	 * keeps the box open and only hides the keyboard, so the filtered list stays visible.
	 */
	private fun onSearchFocusChanged(view: View, focused: Boolean) {
		if (!focused) {
			if (TextUtils.isEmpty(searchView.query)) {
				searchView.isIconified = true
			} else {
				val imm = view.context.getSystemService(
					Context.INPUT_METHOD_SERVICE
				) as InputMethodManager
				imm.hideSoftInputFromWindow(view.windowToken, 0)
			}
		}
	}

	/**
	 * The dialog is dismissed for either button. Only BUTTON_POSITIVE deletes, using the id and
	 * position captured at swipe time.
	 */
	private fun onDeleteConfirmed(transaction: Long, position: Int, dialog: DialogInterface, which: Int) {
		dialog.dismiss()
		if (which == DialogInterface.BUTTON_POSITIVE) {
			deleteItem(transaction, position)
		} else {
			// Restore the swiped row when the deletion is cancelled
			binding.list.adapter?.notifyItemChanged(position)
		}
	}

	override fun openNewEntry() {
		startActivity(router.forTransactionActivity(requireContext()))
	}

	override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int) {
		// Swipes on other holder types, or on an item row whose binding has no item, return
		// without showing a dialog.
		if (viewHolder !is RowAdapter.RowViewHolder.ItemViewHolder) return
		val transaction = viewHolder.binding.item ?: return
		val id = transaction.getId()
		val dialog = ConfirmDeleteDialog()
		// The id and position are captured now, so the callback acts on the row that was swiped
		// even after the dialog closes.
		dialog.setOnDismissListener { di, i -> onDeleteConfirmed(id, position, di, i) }
		DialogLauncher.showDialog(dialog, parentFragmentManager, "ConfirmDeleteDialog")
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		inflater.inflate(MenuIds.quaneLixMenu, menu)
		searchView = (menu.findItem(ViewIds.search).actionView as SearchView)
			.apply {
				queryHint = getString(StringIds.searchHint)
				// Lets the expanded search box take the full toolbar width instead of the default
				// cap.
				maxWidth = Int.MAX_VALUE
				setOnQueryTextFocusChangeListener(this@QuaneLixListFragment::onSearchFocusChanged)
			}
		// Debounce waits for a 300 ms pause, so typing "abc" quickly sends one search for "abc".
		// It emits off the main thread, so observeOn moves the view model call back to the main
		// thread.
		searchView.queryTextChanges()
			.debounce(300L, TimeUnit.MILLISECONDS)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe { query -> viewModel.search(query.toString()) }
			.addTo(disposables)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// clear, unlike dispose, leaves the container usable, so subscriptions can be added again
		// when the view and menu are recreated.
		disposables.clear()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setHasOptionsMenu(true)
		binding.viewModel = this
		binding.list.run {
			layoutManager = LinearLayoutManager(context)
			// Passes no drag directions and allows swipes toward start or end, reporting them to
			// this fragment's onSwiped.
			val callback = SwipeCallback(0, ItemTouchHelper.START or ItemTouchHelper.END, this@QuaneLixListFragment)
			ItemTouchHelper(callback).attachToRecyclerView(this)
		}
		// Each state sets the active, hasItems and loading flags on the binding. Any other state
		// is ignored.
		viewModel.transactions.observe(viewLifecycleOwner, Observer { state ->
				when (state) {
					is TransactionListState.NoTransactions -> {
						binding.active = true
						binding.hasItems = false
						binding.loading = false
					}
					is TransactionListState.Searching -> {
						binding.active = false
						binding.hasItems = true
						binding.loading = false
						binding.title.text = getString(StringIds.searchResultTitle, state.searchKey)
					}
					is TransactionListState.Loaded -> {
						binding.active = false
						binding.hasItems = false
						binding.loading = true
						// The existing adapter is reused, so its click subscription is added only
						// once. After the view is recreated, the list has no adapter, so a new
						// adapter and subscription are made.
						val adapter = binding.list.adapter as? RowAdapter ?: RowAdapter().also {
							it.clicks.subscribe {
								transaction -> startActivity(router.forTransactionActivity(
									requireContext(),
									transaction
								))
							}.addTo(disposables)
							binding.list.adapter = it
						}
						adapter.rowItems = state.transactions
					}
					else -> {
					}
				}
			})
		// Emits the position of a row whose command failed. Redrawing it brings back the swiped
		// row before the toast is shown.
		viewModel.errors.observe(viewLifecycleOwner, Observer{ position ->
			binding.list.adapter?.notifyItemChanged(position)
			Toast.makeText(requireContext(), getString(StringIds.errorMessage), Toast.LENGTH_SHORT)
				.show()
		})
	}

	class ConfirmDeleteDialog : AppCompatDialogFragment() {

		companion object

		/**
		 * Receives the clicks from both buttons with the button constant, despite the setter's
		 * name.
		 */
		private var listener: DialogInterface.OnClickListener? = null

		private fun onPositiveClicked(di: DialogInterface, i: Int) {
			listener?.onClick(di, i)
		}

		private fun onNegativeClicked(di: DialogInterface, i: Int) {
			listener?.onClick(di, i)
		}

		override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
			return AlertDialog.Builder(requireContext())
				.setTitle(StringIds.confirmDeleteTitle)
				.setMessage(StringIds.confirmDeleteMessage)
				.setPositiveButton(StringIds.deleteButton) { di, i -> onPositiveClicked(di, i) }
				.setNegativeButton(StringIds.cancelButton) { di, i -> onNegativeClicked(di, i) }
				.setCancelable(false)
				.create()
		}

		fun setOnDismissListener(listener: DialogInterface.OnClickListener?) {
			this.listener = listener
		}
	}
}
