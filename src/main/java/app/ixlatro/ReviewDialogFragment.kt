/*
 * Shows a confirmation dialog with counts of work and personal expenses. newInstance stores both
 * counts in the arguments and onCreateDialog reads them back. Confirming tracks an analytics event
 * and asks the activity-scoped view model to apply the matches.
 */
package app.ixlatro

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import analytics.Analytics
import analytics.AnalyticsEvent
import app.R
import app.dialog.BaseDialogFragment
import javax.inject.Inject

class ReviewDialogFragment : BaseDialogFragment() {

    @Inject
    lateinit var analytics: Analytics

    /**
     * Scoped to the host activity, so applyMatches reaches the same view model instance the
     * activity uses.
     */
    private val viewModelDelegate: IxlaTroViewModel by activityViewModels()

    companion object {
        /**
         * Creates the dialog for the given work and personal counts.
         */
        fun newInstance(workCount: Int, personalCount: Int): ReviewDialogFragment {
            val args = Bundle().apply {
                putInt("EXTRA_WORK_COUNT", workCount)
                putInt("EXTRA_PERSONAL_COUNT", personalCount)
            }
            return ReviewDialogFragment().apply { arguments = args }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Keys must match those written in newInstance; a missing key reads as 0.
        val workCount = requireArguments().getInt("EXTRA_WORK_COUNT")
        val personalCount = requireArguments().getInt("EXTRA_PERSONAL_COUNT")
        // The plural form is chosen by workCount, and both counts are passed as format arguments.
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.expense_review_title))
            .setMessage(resources.getQuantityString(R.plurals.expense_review_message, workCount, workCount, personalCount))
            .setPositiveButton(getString(R.string.expense_review_confirm)) { dialog, _ ->
                analytics.track(AnalyticsEvent.ExpensesExpensesReviewConfirmSelected(personalCount != 0))
                // The event above reports true only when personalCount is non-zero, e.g. 4 work
                // and 0 personal sends false.
                viewModelDelegate.applyMatches()
                dialog.dismiss()
            }
            .setNeutralButton(getText(R.string.expense_review_dismiss)) { dialog, _ -> dialog.dismiss() }
        return builder.create()
    }
}
