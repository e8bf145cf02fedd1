/*
 * Base for summary screens: inflates the balances layout, titles its toolbar once the view exists,
 * and on every resume asks the activity's content view to reapply insets and redraw.
 */
package summary2

import analytics.Analytics
import android.os.Bundle
import android.view.View
import app.config2.viewBinding
import jp.ralralia.ralralia.R
import app.binding3.ToolbarContentBinding as FragmentSummaryBalancesBinding
import javax.inject.Inject

abstract class BalancesFragment : RegisterPasscodeDialogFragment(R.layout.fragment_summary_balances) {
    @Inject
    lateinit var analytics: Analytics

    protected val binding by viewBinding(FragmentSummaryBalancesBinding::bind)

    override fun onResume() {
        super.onResume()

        val root = requireActivity().findViewById<View>(android.R.id.content)
        root.requestApplyInsets()
        root.postInvalidate()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setTitle(titleRes)
    }

    /**
     * Read in onViewCreated, so each subclass must supply a string resource the toolbar can show.
     */
    protected abstract val titleRes: Int
}
