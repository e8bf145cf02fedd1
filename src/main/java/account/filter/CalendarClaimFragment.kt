/*
 * Links a horizontal strip of dates and a list of transactions to one view model shared with the
 * host activity. A date is chosen by tapping it or by letting the strip settle after a scroll, and
 * the chosen date goes into the view model. The view model's LiveData then sends back the date
 * label, the transaction rows and the checked ids. Checkbox or radio changes in the list go from
 * the adapter's stream back to the view model. Every Rx subscription is held in one
 * CompositeDisposable that is cleared when the view is destroyed.
 */
package account.filter

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.claims.DateStripAdapter
import app.config2.viewBinding
import app.config2.NavigationIntentFactory
import app.config.AwsConfig
import app.binding2.ListBinding
import app.util.ext.DateConverter
import java.time.OffsetDateTime
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs
import layouts.LayoutIds
import app.security.ForegroundTracking
import com.jakewharton.rxbinding4.recyclerview.RecyclerViewScrollEvent
import com.jakewharton.rxbinding4.recyclerview.scrollEvents
import com.tbruyelle.rxpermissions3.RxPermissions
import dagger.Lazy
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.kotlin.addTo
import expenses.unclaimed.SelectionMode
import expenses.unclaimed.TransactionRowAdapter
import app.resources3.DividerItemDecoration as ListDividerDecoration
import app.resources3.ResourceIds

/**
 * Shows swipeable horizontal dates in the first half and the selected day's
 * transactions as a selectable list in the second half.
 */
class CalendarClaimFragment : SessionFragment(LayoutIds.addTransactionToClaimFromCalendar) {

    private val binding by viewBinding(ListBinding::bind)
    private val viewModel by activityViewModels<TransactionsViewModel>()
    @Inject
    lateinit var foregroundTracking: Lazy<ForegroundTracking>
    @Inject
    lateinit var awsConfig: AwsConfig
    @Inject
    lateinit var featureFlags: NavigationIntentFactory
    /**
     * Assigned inside the date strip setup in onViewCreated and used later when the list view is
     * set up, so that order must be kept or the lateinit access throws.
     */
    private lateinit var divider: RecyclerView.ItemDecoration
    private val disposables = CompositeDisposable()

    private fun scrollToLatest() {
        binding ?: return
        val dateStripAdapter = binding.gridView.adapter as DateStripAdapter
        // Scrolls three items past today's position, so if today sits at 100, position 103 is the
        // one brought into view.
        binding.gridView.scrollToPosition(dateStripAdapter.computeTodayPosition() + 3)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Using clear rather than dispose lets the same container take new subscriptions when the
        // view is created again.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.gridView.apply {
            setAdapter(DateStripAdapter().apply {
                setOnDateSelectedListener(object : DateStripAdapter.OnDateSelectedListener {
                    override fun onDateSelected(date: OffsetDateTime) {
                        viewModel.setSelectedDate(date)
                    }
                })
            })
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            setHasFixedSize(true)
            divider = ListDividerDecoration(binding.listView.context, 1)

            // Only small horizontal moves pass the filter, and debounce waits for 300 ms with none
            // of them before acting, so the selection follows the strip once it slows and stops.
            val scrollSubscription = binding.gridView.scrollEvents()
                .filter(SmallScrollFilter)
                .debounce(300, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Debounce emits on the computation scheduler by default, so the view work is
                    // posted back to the view's thread.
                    it.view.post {
                        // select the date in the middle of the visible range
                        val lm = binding.gridView.layoutManager as LinearLayoutManager
                        // The midpoint of the visible range is used, so first 4 and last 10 select
                        // position 7.
                        val pos = (lm.findFirstVisibleItemPosition() + lm.findLastVisibleItemPosition()) / 2
                        (it.view.adapter as? DateStripAdapter)?.selectPosition(pos)
                    }

                }
            scrollSubscription.addTo(disposables)

        }
        viewModel.dateLabel.observe(viewLifecycleOwner) {
            binding.setDate(DateConverter.toDate(it))
        }

        binding.listView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(divider)
        }
        viewModel.filteredTransactions.observe(viewLifecycleOwner) { (ts, isIndividual) ->
            binding.setExpanded(ts.isNotEmpty())
            // The adapter is built only on the first emission, so the selection mode comes from
            // the isIndividual value at that moment; later emissions only replace the rows.
            val adapter = (binding.listView.adapter as? TransactionRowAdapter) ?: TransactionRowAdapter(
                requireContext().getColor(ResourceIds.highlightColor), if (isIndividual) SelectionMode.CheckBox else SelectionMode.RadioButton, awsConfig.isExpensesCategorizerEnabled()
            ).apply {
                // Each pair is passed on as a transaction key and its checked state.
                val checkSubscription = checkChangeStream.subscribe {
                    viewModel.setTransactionChecked(it.first, it.second)
                }
                checkSubscription.addTo(disposables)
                binding.listView.adapter = this
            }

            adapter.rows = ts
        }
        viewModel.checkedIds.observe(viewLifecycleOwner) { checks ->
            (binding.listView.adapter as? TransactionRowAdapter)?.apply {
                replaceCheckedIds(checks)
                // Only the visible rows are redrawn; first 3 and last 8 refresh 6 items starting
                // at 3.
                if (rows.isNotEmpty()) {
                    val lm = binding.listView.layoutManager as LinearLayoutManager
                    val p0 = lm.findFirstVisibleItemPosition()
                    val p1 = lm.findLastVisibleItemPosition()
                    notifyItemRangeChanged(p0, p1 - p0 + 1)
                }
            } // else no data yet
        }
        // Posting delays the scroll until the strip has had a chance to lay out its items.
        binding.gridView.post {
            scrollToLatest()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (!isVisibleToUser) {
            return
        }
        // Nothing is requested while the fragment is hidden or not attached to an activity.
        val hostActivity = activity ?: return

        // Foreground tracking is turned off while the permission dialog may be showing and turned
        // back on when the result arrives; the granted flag then controls whether the calendar is
        // visible.
        val permissionSubscription = RxPermissions(hostActivity).request(Manifest.permission.READ_CALENDAR)
            .doOnSubscribe {
                (foregroundTracking.get()).setDisableTracking(true)
            }.subscribe {
                foregroundTracking.get().setDisableTracking(false)
                viewModel.calendarVisible.accept(it)
            }
        permissionSubscription.addTo(disposables)
    }

    object SmallScrollFilter : Predicate<RecyclerViewScrollEvent> {
        override fun test(event: RecyclerViewScrollEvent): Boolean {
            // A move of 10 pixels or more in one event counts as a fast scroll and is ignored.
            return abs(event.dx) < 10
        }

    }
}
