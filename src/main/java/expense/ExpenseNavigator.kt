/*
 * Opens the expenses screen through ExpensesNavigator in one of three ways, each pairing a paywall
 * feature with a navigation flag and passing the held activity.
 */
package expense

import android.app.Activity
import android.os.Bundle
import jp.ralralia.core.NavigationFlag
import jp.ralralia.core.PaywallContextualFeature
import paywall.expenses.ExpensesNavigator

class ExpenseNavigator(
  private val activity: Activity,
  private val navigation: ExpensesNavigator,
) {

  fun openZensaRen() {
    navigation.openExpenses(activity,
        PaywallContextualFeature.ZensaRen,
        flag = NavigationFlag.ZensaRen)
  }

  fun openExistingClaim(claimId: Long) {
    navigation.openExpenses(activity,
        PaywallContextualFeature.CreateClaim,
        flag = NavigationFlag.ExistingClaim) {
      // The claim id is nested in an inner Bundle, so the receiver must read "ARGS_CLAIM_ID" from
      // inside "EXTRA_NAVIGATION_BUNDLE".
      putExtra("EXTRA_NAVIGATION_BUNDLE", Bundle().apply {
        putLong("ARGS_CLAIM_ID", claimId)
      })
    }
  }

  fun openUnclaimedExpenses() {
    navigation.openExpenses(activity,
        PaywallContextualFeature.CreateClaim,
        flag = NavigationFlag.UnclaimedExpenses)
  }

}
