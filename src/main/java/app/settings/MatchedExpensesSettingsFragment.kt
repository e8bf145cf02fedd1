/*
 * Shows a toggle for the matched-expenses setting and passes changes to MatchedExpensesViewModel.
 * setInjector hands the fragment to the binding; injectPassword reads the toggle's current state
 * and forwards it. The ViewModel's enabled value sets the toggle, and its errors open a dialog
 * through ErrorDialogObserver.
 */
package app.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.config2.viewBinding
import app.resources3.ResourceIds2
import app.ui.helpers.ActivityTitleHelper
import analytics.Analytics
import javax.inject.Inject
import jp.ralralia.core.dialog.ErrorDialogObserver
import jp.ralralia.setting.databinding.MatchedExpensesSettingsBinding

class MatchedExpensesSettingsFragment : BaseInjectableFragment(LayoutIds.inflateSettingsOptions),
    PasswordInjectorEntry {
  @Inject
  internal lateinit var toolbarController: ActivityTitleHelper
  @Inject
  lateinit var tracker: Analytics

  private val binding by viewBinding {
    MatchedExpensesSettingsBinding.bind(it)
  }
  private val viewModel by viewModels<MatchedExpensesViewModel>()

  override fun injectPassword() {
    val checked = binding.toggle.isChecked

    viewModel.updateEnabled(checked)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    toolbarController.setTextTitle(getString(ResourceIds2.inflateError))

    binding.setInjector(this)
    // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the binding
    // is not touched after teardown.
    viewModel.enabled.observe(viewLifecycleOwner) {
      binding.setToggleChecked(it)
    }
    viewModel.error.observe(viewLifecycleOwner, ErrorDialogObserver(parentFragmentManager))
  }
}
