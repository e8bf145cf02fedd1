/*
 * Renders the spending-period settings screen and opens a picker for each setting. invalidate
 * reads the view model state and fills the labels with the start of week, end of month and start
 * of year. It also shows the current week, month and year date ranges, formatted by the injected
 * formatter. The observe methods are ZalsaRaListener callbacks, and each opens a dialog seeded
 * with the current value from state.
 */
package jp.ralralia.setting.zalsara

import analytics.Analytics
import android.os.Bundle
import android.view.View
import com.airbnb.mvrx.MvRxView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.util.ext.showDialogSafely as showDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject
import jp.ralralia.ralralia.R
import jp.ralralia.setting.databinding.ChangeZalsaRaBinding
import zalsara.DateRangeFormatter as PeriodFormatter
import periodsetting.ZalsaRaListener
import zalsara.DateSymbols as ValueParser
import jp.ralralia.setting.zalsara.StartOfWeekDialogFragment as StartOfWeekSelectionDialog
import jp.ralralia.setting.zalsara.ZalsaRaDialogFragment as EndOfMonthSelectionDialog
import jp.ralralia.setting.zalsara.GuestCountDialogFragment as StartOfYearSelectionDialog
import app.config2.viewBinding

class ChangeZalsaRaFragment :
    BaseChangeZalsaRaFragment(R.layout.change_spending_period),
    MvRxView,
    ZalsaRaListener {

    @Inject lateinit var viewModelFactory: ChangeZalsaRaViewModel.AssistedFactory

    @Inject lateinit var analytics: Analytics

    @Inject lateinit var formatter: PeriodFormatter

    @Inject lateinit var valueParser: ValueParser

    @Inject lateinit var remoteConfig: FirebaseRemoteConfig

    private val viewModel: ChangeZalsaRaViewModel by fragmentViewModel()

    private val binding: ChangeZalsaRaBinding by viewBinding(ChangeZalsaRaBinding::bind)

    /**
     * Each dialog uses its own tag in the child fragment manager, so the three pickers are tracked
     * separately.
     */
    override fun observeStartOfWeek() {
        withState(viewModel) {
            StartOfWeekSelectionDialog
                .newInstance(it.startOfWeek)
                .showDialog(childFragmentManager, "StartOfWeekSelectionDialog")
        }
    }

    override fun observeEndOfMonth() {
        withState(viewModel) {
            EndOfMonthSelectionDialog
                .newInstance(it.endOfMonth)
                .showDialog(childFragmentManager, "EndOfMonthSelectionDialog")
        }
    }

    override fun observeStartOfYear() {
        withState(viewModel) {
            StartOfYearSelectionDialog
                .newInstance(it.startOfYear)
                .showDialog(childFragmentManager, "StartOfYearSelectionDialog")
        }
    }

    /**
     * MvRx calls this after state changes, and it rewrites all six values each time, not only the
     * ones that changed.
     */
    override fun invalidate() {
        withState(viewModel) {
            binding.apply {
                this.firstValueLabel.text = valueParser.toFullWeekdayName(it.startOfWeek)
                this.fifthValueLabel.text = valueParser.getDayLabel(it.endOfMonth)
                this.sixthValueLabel.text = valueParser.getMonthName(it.startOfYear)
                // Each range uses a different formatter call: a weekday range for the week, a full
                // date range for the month and an abbreviated range for the year.
                this.setWeekPeriod(formatter.formatWeekdayRange(it.startDateOfThisWeek, it.endDateOfThisWeek))
                this.setMonthPeriod(formatter.formatDateRange(it.startDateOfThisMonth, it.endDateOfThisMonth))
                this.setYearPeriod(formatter.formatAbbreviatedRange(it.startDateOfThisYear, it.endDateOfThisYear))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers this fragment as the binding's listener.
        binding.setListener(this)
        // The start-of-year row is enabled only when the remote config flag is true. The flag is
        // read once per view creation, so a later config change shows only on the next view.
        binding.setStartOfYearEnabled(remoteConfig.getBoolean("feature_csp_start_of_year"))
    }
}
