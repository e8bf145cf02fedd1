/*
 * Shows a spending screen with a list of five fixed reporting periods and a floating button that
 * leads into budgets. onViewCreated gives a BudgetAdapter a click handler, then collects the view
 * model's state. Each time state arrives it rebuilds the rows as BudgetItem objects and refreshes
 * the button. Each BudgetItem holds observable fields for ListItemBinding to display. The
 * adapter's DiffUtil callback matches rows by their fixed id and decides whether a row changed by
 * using equals.
 */
package app.spending

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.account2.CategorySpendingRange
import analytics.AnalyticsEvent
import app.binding3.ListItemBinding
import app.config2.NavigationIntentFactory
import app.enums.Period2
import app.enums.Screen
import app.resources3.DrawableResourceIds
import app.resources3.ResourceIds2
import com.google.android.material.button.MaterialButton
import jp.ralralia.core.BudgetNavigationMode
import jp.ralralia.core.PaywallArgs
import jp.ralralia.core.PaywallContextualFeature
import jp.ralralia.ralralia.view.summary.spending.SummarySpendingFragmentBase
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import javax.inject.Inject

class BudgetSpendingFragment : SummarySpendingFragmentBase() {

    private val viewModel: BudgetSpendingViewModel by viewModels()

    @Inject
    lateinit var router: NavigationIntentFactory

    override val titleRes: Int = ResourceIds2.BudgetsPageTitle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.container.background = ContextCompat.getDrawable(requireContext(), DrawableResourceIds.spending_background)

        // A tap on a row either opens the paywall for a locked row or opens the goal screen,
        // passing the row's fixed id from 0 to 4.
        val adapter = BudgetAdapter { data ->
            val id = data.id
            // If fromIndex returns null, no event is tracked, but the tap still navigates.
            Period2.fromIndex(id)?.let {
                analytics.track(AnalyticsEvent.SummarySpendingReportSelected(it))
            }

            // overBudget is true only for the year-to-date row when there is no historical data.
            // Comparing with true also treats a field that was never set, which is null, as
            // unlocked.
            if (data.overBudget.get() == true) {
                startActivity(router.forPaywallActivity(
                    requireActivity(),
                    PaywallArgs(feature = PaywallContextualFeature.HistoricalData, entryPoint = Screen.Spending)
                ))
            } else {
                startActivity(router.forGoalActivity(requireContext(), id))
            }
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
            // Every state emission submits freshly built rows, and with no item animator those
            // rows update in place without change animations.
            this.itemAnimator = null
        }

        // The collection is tied to the view's lifecycle, so it stops when the view is destroyed
        // and cannot touch the binding afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collectLatest { state ->
                if (state.spendingData.isNotEmpty()) {
                    // Titles are paired with spendingData by position: index 0 is LastWeek with
                    // spendingData[0], and index 4 is YearToDate with spendingData[4].
                    // spendingData must therefore hold at least five entries in this order, or the
                    // lookup throws. An empty list submits nothing and leaves the current rows on
                    // screen.
                    adapter.submitList(listOf(
                        ResourceIds2.LastWeek,
                        ResourceIds2.LastMonth,
                        ResourceIds2.LastQuarter,
                        ResourceIds2.LastYear,
                        ResourceIds2.YearToDate
                    ).mapIndexed { index, titleId ->
                        BudgetItem(requireContext(), getString(titleId), titleId).apply {
                            updateFrom(state.spendingData[index], state.currency, state.hasHistoricalData)
                        }
                    })
                }
                // The button is rebound for every state, including states whose spending data is
                // empty.
                bindState(state)
            }
        }
        binding.fab.visibility = View.VISIBLE
    }

    private fun bindState(state: SpendingSummaryState) {
        binding.fab.setButtonText(state)
    }

    /**
     * Works in two steps: first the text and icon are set from hasBudgets, then a missing
     * subscription overrides the icon. For example, with hasBudgets true and no subscription, the
     * text is ViewBudgets and the subscription-required icon sits at the end.
     */
    private fun MaterialButton.setButtonText(state: SpendingSummaryState) {
        if (state.hasBudgets) {
            setText(ResourceIds2.ViewBudgets)
            // Resource id 0 removes the icon.
            setIconResource(0)
        } else {
            setIconGravity(MaterialButton.ICON_GRAVITY_START)
            setIconResource(DrawableResourceIds.ic_budget_add)
            setText(ResourceIds2.AddBudget)
        }

        // This runs after the hasBudgets branch, so the subscription icon and its end gravity
        // replace whatever icon that branch set.
        if (!state.hasBudgetsSubscription) {
            setIconResource(DrawableResourceIds.ic_subscription_required)
            setIconGravity(MaterialButton.ICON_GRAVITY_END)
        }

        // The listener is replaced on each bind and uses the state captured at that bind.
        setOnClickListener {
            analytics.track(AnalyticsEvent.SummaryBudgetsCTASelected.instance)

            // The subscription check comes first, so without a subscription the paywall opens
            // whatever the value of hasBudgets.
            startActivity(
                when {
                    !state.hasBudgetsSubscription -> router.forPaywallActivity(
                        requireContext(),
                        PaywallArgs(feature = PaywallContextualFeature.Budgets, entryPoint = Screen.Spending)
                    )
                    state.hasBudgets ->
                        router.forBudgetsActivity(requireContext())
                    else -> {
                        // This extra event is tracked only on the path that creates a first
                        // budget.
                        analytics.track(AnalyticsEvent.BudgetsAddNewBudgetStarted(true))
                        router.forCategoryActivity(requireContext(), BudgetNavigationMode.FirstCreate)
                    }
                }
            )
        }
    }


    /**
     * A new instance is built for every row on every state emission. The context is used to format
     * the date range and is also compared in equals.
     */
    class BudgetItem(
        private val context: Context,
        val title: String,
        private val resId: Int
    ) {
        /**
         * Gives the fixed position 0 to 4 for each title. DiffUtil uses it to match rows, and it
         * is also the id sent to the goal screen and to Period2.fromIndex. Any other resId throws, so
         * a new title needs a case here too.
         */
        val id: Long
            get() = when (resId) {
                ResourceIds2.LastWeek ->   0L
                ResourceIds2.LastMonth ->  1L
                ResourceIds2.LastQuarter ->2L
                ResourceIds2.LastYear ->   3L
                ResourceIds2.YearToDate -> 4L
                else ->                throw AssertionError("Unexpected resId: $resId")
            }

        /**
         * These fields stay null until updateFrom runs, and the data binding observes them for
         * changes. amountText receives the result of DateRangeFormatter.formatRange for the
         * range's id and dates.
         */
        val amountText = ObservableField<String>()
        val total = ObservableField<Double>()
        val currencyCode = ObservableField<String>()
        /**
         * The fragment's click handler reads this flag to decide whether a tap goes to the
         * paywall.
         */
        val overBudget = ObservableField<Boolean>()

        fun updateFrom(data: CategorySpendingRange, currencyCode: String, hasData: Boolean) {
            amountText.set(
                DateRangeFormatter.formatRange(
                    context,
                    data.id.toInt(),
                    data.startDate,
                    data.endDate
                )
            )
            total.set(data.total)
            this.currencyCode.set(currencyCode)

            // Year to date is locked without historical data
            overBudget.set(!hasData && resId == ResourceIds2.YearToDate)
        }

        /**
         * Equality looks at title, resId, overBudget, total, amountText, currencyCode and the same
         * Context instance.
         */
        override fun equals(other: Any?): Boolean {
            if (other === this) {
                return true
            }
            if (other !is BudgetItem) {
                return false
            }
            // The context is compared by identity, so items built with different Context objects
            // are never equal.
            return context === other.context &&
                    title == other.title &&
                    resId == other.resId &&
                    overBudget.get() == other.overBudget.get() &&
                    total.get() == other.total.get() &&
                    amountText.get() == other.amountText.get() &&
                    currencyCode.get() == other.currencyCode.get()
        }

        /**
         * Only fields that equals also compares go into the hash, so equal items always produce
         * equal hashes.
         */
        override fun hashCode(): Int =
            (context.hashCode() * 31 + title.hashCode()) * 31 + resId
    }

    class BudgetViewHolder(
        private val binding: ListItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        private fun onItemClick(
            onClicked: (BudgetItem) -> Unit,
            data: BudgetItem,
            view: View
        ) {
            onClicked(data)
        }

        /**
         * The binding variable and the click listener are both set again on every bind, so a
         * recycled holder always reports the item it currently shows.
         */
        fun bind(data: BudgetItem, onClicked: (BudgetItem) -> Unit) {
            binding.listItem = data
            binding.root.setOnClickListener {
                onItemClick(onClicked, data, it)
            }
        }
    }

    class BudgetAdapter(
        private val onClick: (BudgetItem) -> Unit
    ) : ListAdapter<BudgetItem, BudgetViewHolder>(
        diffCallback
    ) {

        companion object {

            private val diffCallback = object : DiffUtil.ItemCallback<BudgetItem>() {
                override fun areItemsTheSame(oldItem: BudgetItem, newItem: BudgetItem): Boolean {
                    // The fixed id lets DiffUtil treat the same period as one row across
                    // emissions, even though each emission builds a new object.
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(oldItem: BudgetItem, newItem: BudgetItem): Boolean {
                    // Falls back to equals, so a changed total, text, currency or lock state
                    // rebinds the row.
                    return oldItem == newItem
                }
            }
        }

        /**
         * attachToRoot is false because RecyclerView attaches the view itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BudgetViewHolder =
                BudgetViewHolder(ListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: BudgetViewHolder, position: Int) {
            val data = getItem(position)
            holder.bind(data, onClick)
        }
    }
}
