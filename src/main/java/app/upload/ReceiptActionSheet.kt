/*
 * Shows a bottom sheet of three actions and reports the chosen one to the fragment it was created
 * for. The layout is bound to the sheet itself as its ButtonViewModel. Each click method calls
 * dismissWithAction, which hands the matching Action to the target fragment and then closes the
 * sheet.
 */
package app.upload

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding4.ThreeButtonBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ReceiptActionSheet : BottomSheetDialogFragment(), ButtonViewModel {
    companion object {
        fun newInstance(fragment: Fragment) : ReceiptActionSheet {
            val sheet = ReceiptActionSheet()

            // Request code 1000 matches the one sent back in dismissWithAction, so the target can
            // tell this result apart from others.
            sheet.setTargetFragment(fragment, 1000)

            return sheet
        }
    }

    enum class Action {
        Unmatch,
        Search,
        NewTransaction
    }

    private fun dismissWithAction(action: Action) {
        // With no target fragment nothing is delivered, but the sheet still dismisses; otherwise
        // the Action goes in as a serializable extra under EXTRA_TITLE, and the target's
        // onActivityResult is called directly.
        targetFragment?.let {
            val intent = Intent()
            intent.putExtra(Intent.EXTRA_TITLE, action)

            it.onActivityResult(1000, Activity.RESULT_OK, intent)
        }

        dismiss()
    }

    override fun onNewTransactionClicked() {
        dismissWithAction(Action.NewTransaction)
    }

    override fun onSearchClicked() {
        dismissWithAction(Action.Search)
    }

    override fun onUnmatchClicked() {
        dismissWithAction(Action.Unmatch)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<ThreeButtonBinding>(inflater, LayoutIds.CLOUD_SAFE_ACTION_UNMATCH, container, false)

        binding.setViewModel(this)

        return binding.root
    }
}
