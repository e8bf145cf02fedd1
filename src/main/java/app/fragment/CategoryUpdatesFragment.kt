/*
 * Shows the transactions whose ids were passed in through newInstance and lets the user reassign
 * their category through a category picker. The view model's state drives the toolbar title, menu
 * and navigation icon, the list adapter and the action button's slide animation. A single tap in
 * Individual mode, the action button, or the view model's done event records or reuses
 * selectedTransactions and launches the picker. The picker's result is sent to
 * viewModel.updateCategory; updateResult shows a loading dialog and errorEvent shows an error
 * dialog. Back presses leave selection mode before the host handles them.
 */
package app.fragment

import analytics.Analytics
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.categorypicker.CategoryPickerContract
import app.util.ext.DialogLauncher
import app.util.ext.ExportFileHelper
import app.config2.NavigationIntentFactory
import app.config2.viewBinding
import app.core.BackInterceptingFragment
import app.dialog.ConfirmDialog
import app.dialog.LoadingDialog
import app.dialog.LoadingDialogObserver
import app.resources3.DrawableResourceIds
import app.resources3.ResourceIds
import app.resources3.ResourceIds2
import app.account2.TransactionEntity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.launch
import androidx.appcompat.content.res.AppCompatResources
import io.realm.OrderedRealmCollection
import javax.inject.Inject
import jp.ralralia.core.legacy.Callback
import app.binding.ToolbarListBinding

class CategoryUpdatesFragment : BaseInjectFragmentE(LayoutIds.layoutFirst), BackInterceptingFragment {
    companion object {
        /**
         * The ids are stored under "TransactionIds", which onViewCreated reads with !!, so the
         * fragment must be built here or given arguments with that key.
         */
        fun newInstance(notificationId: Long, transactionIds: List<Long>): CategoryUpdatesFragment {
            return CategoryUpdatesFragment().also {
                val args = Bundle()
                args.putLong("NotificationId", notificationId)
                args.putLongArray("TransactionIds", transactionIds.toLongArray())
                it.arguments = args
            }
        }
    }

    @Inject
    lateinit var navigationResponder: Callback

    @Inject
    lateinit var viewModelFactory: Analytics

    @Inject
    lateinit var router: NavigationIntentFactory

    private val viewModel: CategoryUpdatesViewModel by viewModels()
    private val binding by viewBinding(ToolbarListBinding::bind)
    /**
     * Registered in onCreate because the Activity Result API requires registration before the
     * fragment is started; launchCategoryPicker only calls launch on it.
     */
    private lateinit var openCategoryLauncher: ActivityResultLauncher<Unit>
    /**
     * Holds the last drawable id given to setToolbarMode; onBackPressed compares it with
     * selectionNavigationIcon to tell whether a selection mode is active.
     */
    private var toolbarMode = 0

    /**
     * Ids the picker result applies to; while it is null, a picker result is ignored.
     */
    protected var selectedTransactions: List<Long>? = null

    /**
     * Lazy, so the start and end values come from the root's top and the button's height at first
     * use and are never recomputed; with top 0 and height 56 it moves from 56 to -72.
     */
    private val hideAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(binding.actionButton, "translationY",
                (binding.root.top + binding.actionButton.height).toFloat(),
                binding.root.top - binding.actionButton.height - 16f)
    }

    /**
     * The reverse of hideAnimator; with top 0 and height 56 it moves from -72 to 56.
     */
    private val showAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(binding.actionButton, "translationY",
                binding.root.top - binding.actionButton.height - 16f,
                (binding.root.top + binding.actionButton.height).toFloat())
    }

    /**
     * The equality check makes repeated state emissions with the same bulkSelectionActive value
     * leave a running animation alone; only a change plays one 400 ms animation.
     */
    private var selectionVisible = false
        set(value) {
            if (field == value) return
            field = value

            val animatorSet = AnimatorSet().apply {
                duration = 400L
                play(if (value) hideAnimator else showAnimator)
            }
            animatorSet.start()
        }

    private var hasPendingSelection: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A cancelled picker gives a null category and returns early, as does a missing selection,
        // so updateCategory runs only when both exist.
        openCategoryLauncher = ExportFileHelper.registerForResult(CategoryPickerContract(router), this) {
            val category = it ?: return@registerForResult
            val transactions = selectedTransactions ?: return@registerForResult

            hasPendingSelection = true
            viewModel.updateCategory(transactions, category)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navigationResponder.run()

        // Sets the Individual icon before the first state arrives; the state observer replaces it
        // for each mode.
        setToolbarMode(DrawableResourceIds.individualNavigationIcon)

        with(binding.toolbar) {
            setNavigationOnClickListener { onNavigateUp() }
            // This menu lasts only until the first state emission, which clears it and inflates
            // the menu for the current mode.
            inflateMenu(StringIds.individualMenu)
            setOnMenuItemClickListener(::onMenuItemClicked)
        }

        with(binding.itemList) {
            layoutManager = LinearLayoutManager(context)
        }

        // The lifecycle owner lets data-binding expressions that read the view model's LiveData
        // refresh while the fragment is active.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        val transactionIds = requireArguments().getLongArray("TransactionIds")
        viewModel.loadTransactions(transactionIds!!)

        binding.itemList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The visibility flip happens in HideAnimatorListener or ShowAnimatorListener when
                // a fade ends, so while the button is fading out it still counts as VISIBLE, and
                // it can fade back in only after it has become INVISIBLE.
                if (dy > 0 && binding.actionButton.visibility == View.VISIBLE) {
                    binding.actionButton.animate()
                            .alpha(0f)
                            .setInterpolator(AccelerateInterpolator()).setDuration(400)
                            .apply {
                                setUpdateListener {
                                    it.addListener(HideAnimatorListener(this@CategoryUpdatesFragment))
                                }
                            }
                } else if (dy < 0 && binding.actionButton.visibility != View.VISIBLE) {
                    binding.actionButton.animate()
                            .alpha(1f)
                            .setInterpolator(DecelerateInterpolator()).setDuration(400)
                            .apply {
                                setUpdateListener {
                                    it.addListener(ShowAnimatorListener(this@CategoryUpdatesFragment))
                                }
                            }
                }
            }
        })

        // One instance is shared by the adapter, which is created only once per view.
        val selectionListener = SelectionCallback(this, viewModel)

        viewModel.state.observe(viewLifecycleOwner, Observer { state ->
            val mode = state.mode
            // Clearing first keeps each mode's menu from stacking on the previous one.
            binding.toolbar.menu.clear()
            when (mode) {
                SelectionMode.Individual -> {
                    setToolbarMode(DrawableResourceIds.individualNavigationIcon)
                    with(binding.toolbar) {
                        title = getString(ResourceIds2.individualModeTitle)
                        inflateMenu(StringIds.individualMenu)
                    }
                }
                SelectionMode.Multiple -> {
                    setToolbarMode(DrawableResourceIds.selectionNavigationIcon)
                    with(binding.toolbar) {
                        title = getString(ResourceIds2.selectionModeTitle)
                        inflateMenu(StringIds.multipleMenu)
                    }
                }
                SelectionMode.SelectedAll -> {
                    setToolbarMode(DrawableResourceIds.selectionNavigationIcon)
                    with(binding.toolbar) {
                        title = getString(ResourceIds2.selectionModeTitle)
                        inflateMenu(StringIds.selectedAllMenu)
                    }
                }
            }

            binding.toolbar.invalidate()

            // The `as?` checks only OrderedRealmCollection, because the element type is erased; if
            // the check fails, the toolbar has already updated but the adapter and button are
            // skipped.
            val transactions = state.transactions as? OrderedRealmCollection<TransactionEntity> ?: return@Observer

            // The adapter is built from the first collection seen, and later states reuse it,
            // passing only the new state through updateState.
            val adapter = (binding.itemList.adapter as? ReceiptListAdapter)
                    ?: ReceiptListAdapter(state, selectionListener, transactions).also {
                        binding.itemList.adapter = it
                    }

            adapter.updateState(state)

            selectionVisible = state.bulkSelectionActive
        })

        // Reuses whatever selectedTransactions holds; if it is still null, the picker's result is
        // dropped.
        viewModel.done.observe(viewLifecycleOwner) {
            launchCategoryPicker()
        }

        // One loading dialog instance is built per view creation and handed to the observer.
        viewModel.updateResult.observe(viewLifecycleOwner, LoadingDialogObserver(
                childFragmentManager, LoadingDialog.newInstance(getString(ResourceIds2.updatingMessage))))

        viewModel.errorEvent.observe(viewLifecycleOwner) {
            val dialog = ConfirmDialog.newInstance(
                    message = ResourceIds2.errorMessage,
                    positive = ResourceIds2.errorPositiveButton)
            DialogLauncher.show(dialog, childFragmentManager, "ErrorAlertDialog")
        }

        binding.actionButton.setOnClickListener {
            onCategoryButtonClicked()
        }
    }

    private fun onNavigateUp() = activity?.onBackPressed()

    private fun onMenuItemClicked(item: MenuItem): Boolean {
        when (item.itemId) {
            // Deselect-all returns to Multiple rather than Individual, and every item is reported
            // as handled.
            ViewIds.selectMultipleItem -> {
                viewModel.setSelectionMode(SelectionMode.Multiple)
            }
            ViewIds.selectAllItem -> {
                viewModel.setSelectionMode(SelectionMode.SelectedAll)
            }
            ViewIds.deselectAllItem -> {
                viewModel.setSelectionMode(SelectionMode.Multiple)
            }
        }

        return true
    }

    private fun onCategoryButtonClicked() {
        // This is a snapshot, so toggles made while the picker is open don't change which ids get
        // updated.
        selectedTransactions = viewModel.selectedTransactionIds
        launchCategoryPicker()
    }

    private fun setToolbarMode(mode: Int) {
        // The mode is recorded before the context check, so back handling follows the mode even
        // when the icon can't be applied.
        toolbarMode = mode

        val context = context ?: return
        val drawable = AppCompatResources.getDrawable(context, mode) ?: return
        val actionBar = binding.toolbar
        drawable.setTint(context.getColor(ResourceIds.toolbarIconTint))
        // SRC_IN keeps the drawable's shape (its alpha) and paints it with the tint color.
        drawable.setTintMode(PorterDuff.Mode.SRC_IN)
        actionBar.navigationIcon = drawable
    }

    protected fun launchCategoryPicker() {
        openCategoryLauncher.launch()
    }

    override fun onBackPressed(): Boolean {
        // Multiple and SelectedAll both use the selection icon, so back from either returns to
        // Individual and consumes the event; otherwise false lets the host handle it.
        if (toolbarMode == DrawableResourceIds.selectionNavigationIcon) {
            viewModel.setSelectionMode(SelectionMode.Individual)
            return true
        }

        return false
    }

    /**
     * Only onAnimationEnd acts; INVISIBLE keeps the button's layout space so the list doesn't
     * shift.
     */
    private class HideAnimatorListener(private val fragment: CategoryUpdatesFragment) : Animator.AnimatorListener {
        override fun onAnimationRepeat(p0: Animator?) {}

        override fun onAnimationEnd(p0: Animator?) {
            fragment.binding.actionButton.visibility = View.INVISIBLE
        }

        override fun onAnimationCancel(p0: Animator?) {}

        override fun onAnimationStart(p0: Animator?) {}
    }

    private class ShowAnimatorListener(private val fragment: CategoryUpdatesFragment) : Animator.AnimatorListener {
        override fun onAnimationRepeat(p0: Animator?) {}

        override fun onAnimationEnd(p0: Animator?) {
            fragment.binding.actionButton.visibility = View.VISIBLE
        }

        override fun onAnimationCancel(p0: Animator?) {}

        override fun onAnimationStart(p0: Animator?) {}
    }

    private class SelectionCallback(
            private val fragment: CategoryUpdatesFragment,
            private val viewModel: CategoryUpdatesViewModel
    ) : ReceiptListAdapter.OnReceiptClickListener {
        /**
         * In Individual mode a tap selects just that transaction and opens the picker at once; in
         * the other modes it only toggles the id in the view model's selection.
         */
        override fun onClick(currentMode: SelectionMode, transactionId: Long) {
            if (currentMode == SelectionMode.Individual) {
                fragment.selectedTransactions = listOf(transactionId)
                fragment.launchCategoryPicker()
            } else {
                viewModel.toggleSelection(transactionId)
            }
        }
    }
}
