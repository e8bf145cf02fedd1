/*
 * Presents the daily updates feature with three buttons. Learn more opens a help article through
 * the Intercom client, upgrade starts the paywall activity built by the injected router, and close
 * only dismisses. newInstance stores the screen that opened the dialog in the arguments by enum
 * name, and the upgrade handler reads it back to fill in the paywall's entry point.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.enums.Screen
import app.config2.NavigationIntentFactory
import app.resources.R
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomContent
import javax.inject.Inject
import jp.ralralia.core.PaywallArgs
import jp.ralralia.core.PaywallContextualFeature

class PaywallDialog : BaseDialogFragment() {

  /**
   * This must be injected before the upgrade button is tapped, or accessing it throws.
   */
  @Inject
  lateinit var router: NavigationIntentFactory

  private fun onHelpClick(di: DialogInterface, i: Int) {
    Intercom.client().presentContent(IntercomContent.Article("10001685"))
  }

  private fun onNegativeClick(di: DialogInterface, i: Int) {
    // The entry point falls back to TransactionList when the argument is missing; a name that is
    // not in Screen makes valueOf throw IllegalArgumentException.
    startActivity(
      router.forPaywallActivity(
        context = requireContext(),
        args = PaywallArgs(
          feature = PaywallContextualFeature.DailyUpdates,
          entryPoint = arguments?.getString("entryPoint")
            ?.let { Screen.valueOf(it) } ?: Screen.TransactionList
        )
      )
    )
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return AlertDialog.Builder(requireContext())
      .setTitle(R.string.daily_updates_title)
      .setMessage(R.string.daily_updates_message)
      .setPositiveButton(R.string.learn_more, ::onHelpClick)
      .setNegativeButton(R.string.upgrade, ::onNegativeClick)
      .setNeutralButton(R.string.close, null)
      .setCancelable(true)
      .create()
  }

  companion object {
    fun newInstance(entryPoint: Screen): PaywallDialog {
      val fragment = PaywallDialog()
      val args = Bundle()
      args.putString("entryPoint", entryPoint.name)
      fragment.arguments = args
      return fragment
    }
  }
}
