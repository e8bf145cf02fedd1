/*
 * Shows spending totals per category for one period range and renders them from the view model's
 * periodData. Whenever periodData changes, the screen picks the toolbar title from rangeId,
 * formats the start–end dates, sets the binding flags and replaces the adapter's rows. A tap on a
 * row opens the transaction screen for that category in the current range. The list's bottom
 * padding follows the window's stable bottom inset.
 */
package jp.ralralia.ralralia.view.summary.spending

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.resources3.WindowUtils
import jp.ralralia.ralralia.databinding.DetailToolbarBinding
import app.config2.NavigationIntentFactory
import app.spending.CategoryRowAdapter
import app.spending.DateRangeFormatter
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import javax.inject.Inject
import jp.ralralia.ralralia.R
import app.resources3.R as ResourcesR

class MTSummarySpendingRangeActivity : SummarySpendingRangeComponentActivity(), MavericksView {
    private lateinit var binding: DetailToolbarBinding
    @Inject
    lateinit var viewModelFactory: SummarySpendingInRangeViewModel.SpendingViewModelFactory
    @Inject
    lateinit var router: NavigationIntentFactory

    private val viewModel: SummarySpendingInRangeViewModel by viewModel()

    /**
     * Left empty because all rendering happens in the onEach subscription in onCreate.
     */
    override fun invalidate() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binding
        binding = DataBindingUtil.setContentView(this, R.layout.detail_toolbar)
        // The title starts empty and is replaced by setupToolbar once the first periodData
        // arrives.
        setupToolbarTitle(binding.toolbar, "")

        WindowUtils.setLightSystemBars(window, false)
        window.statusBarColor = getColor(ResourcesR.color.status_bar)

        // Setup Adapter
        val adapter = CategoryRowAdapter()
        // withState is read at tap time, so the rangeId passed is the one in the state at that
        // moment, not the one present when the listener was set.
        adapter.onItemClick = { itemId ->
            startActivity(
                router.forSummarySpendingTransactionActivity(
                    this@MTSummarySpendingRangeActivity,
                    withState(viewModel) { it.periodData.rangeId },
                    itemId)
            )
        }

        binding.listView.adapter = adapter

        binding.listView.apply {
            layoutManager = LinearLayoutManager(this@MTSummarySpendingRangeActivity)
            // The listener runs on each insets dispatch and overwrites only the bottom padding.
            // Returning insets unchanged leaves them available to other views.
            setOnApplyWindowInsetsListener { v, insets ->
                val paddingBottom = insets.stableInsetBottom
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, paddingBottom)
                insets
            }
        }

        // onEach with a property runs the block for the current value and again only when
        // periodData changes.
        viewModel.onEach(SummarySpendingInRangeViewModel.SpendingViewModelState::periodData) { periodData ->
            val rangeId = periodData.rangeId.toInt()
            // Maps rangeId to a title: 0 gives days, 2 gives months, and 4 gives half year. Any
            // value outside 0 to 4 throws and crashes the screen.
            val titleId = when(rangeId) {
                0 -> ResourcesR.string.ui_days
                1 -> ResourcesR.string.ui_weeks
                2 -> ResourcesR.string.ui_months
                3 -> ResourcesR.string.ui_seasons
                4 -> ResourcesR.string.ui_half_year
                else -> throw IllegalArgumentException("rangeId should be between 0 and 4. It's $rangeId")
            }
            setupToolbar(binding.toolbar, titleId)
            binding.detailView.setText(titleId)
            binding.guideTop.text = DateRangeFormatter.formatRange(this@MTSummarySpendingRangeActivity, rangeId, periodData.start, periodData.end, true)
            // The favorite flag is true exactly when the period has at least one transaction row.
            binding.isFavorite = periodData.transactions.isNotEmpty()
            binding.viewState = periodData
            (binding.listView.adapter as? CategoryRowAdapter)?.rows = periodData.transactions
        }
    }

    companion object
}
