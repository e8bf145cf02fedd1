/*
 * Shows the point accounts as a list and opens a screen when a row is tapped. In onViewCreated the
 * adapter is made, its click listener is set, and a view model subscription then feeds the
 * adapter, so the rows follow the state's data field. A point row opens that account's transaction
 * screen. The footer row logs an analytics event and opens the institution list limited to the
 * point group.
 */
package jp.ralralia.ralralia.view.summary.points

import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.config2.NavigationIntentFactory
import com.airbnb.mvrx.MvRxView
import com.airbnb.mvrx.fragmentViewModel
import javax.inject.Inject
import jp.ralralia.core.InstitutionListViewMode
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.view.summary.points.SummaryPointAdapter.Row
import jp.ralralia.network.client.model.Group

/**
 * ポイント一覧表示画面
 */
class SummaryPointFragment : SummaryPointsFragmentBase(), MvRxView {
    override val layoutId = R.layout.f_summary_points
    override val titleRes = R.string.summary_tab_points
    private val viewModel: SummaryPointViewModel by fragmentViewModel()

    /** viewModel用のFactory */
    @Inject
    lateinit var viewModelFactory: SummaryPointViewModel.ViewModelFactory

    /** 遷移用ファクトリ [NavigationIntentFactory] */
    @Inject lateinit var router: NavigationIntentFactory

    /**
     * Nothing is drawn here because the list is updated by the selectSubscribe call in
     * onViewCreated.
     */
    override fun invalidate() = Unit

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)
        binding.container.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_lower_e)
        val adapter = SummaryPointAdapter()
        adapter.setOnRowClickListener { row ->
            val intent = when (row) {
                is Row.PointRow -> router.forSummaryBalancesTransactionsActivity(
                    requireContext(),
                    row.data.accountId
                )
                is Row.FooterRow -> {
                    // The event is logged before the intent is built, so it is recorded even if
                    // the screen fails to open.
                    analytics.track(AnalyticsEvent.PointsAddServiceSelected)
                    router.forInstitutionListActivity(
                        requireContext(),
                        InstitutionListViewMode.OneType(Group.encode(Group.Point))
                    )
                }
            }
            // Both branches yield an intent, so one startActivity call serves every row type.
            startActivity(intent)
        }
        binding.recyclerView.apply {
            setAdapter(adapter)
            layoutManager = LinearLayoutManager(this@SummaryPointFragment.context)
        }
        // Passes each new data value from the view model state to the adapter through setPoints,
        // which keeps the list in step with the state.
        viewModel.selectSubscribe(SummaryPointState::data) { adapter.setPoints(it) }
    }
}
