package paywall.expenses

import android.content.Context
import android.content.Intent
import app.config2.SyreRoRepository
import app.config2.NavigationIntentFactory
import app.enums.Screen
import jp.ralralia.core.NavigationFlag
import jp.ralralia.core.PaywallArgs
import jp.ralralia.core.PaywallContextualFeature
import app.account.store.GuestQueries

class ExpensesNavigator(
    private val guestQuery: GuestQueries,
    private val router: NavigationIntentFactory,
    private val accessValidator: SyreRoRepository
) {
    /**
     * Opens the expense host when allowed, otherwise the paywall for the feature. The entry point
     * defaults to Screen.Work.
     */
    fun openExpenses(
        context: Context,
        feature: PaywallContextualFeature,
        entryPoint: Screen = Screen.Work,
        flag: NavigationFlag,
        extra: Intent.() -> Unit = {}
    ) {
        val subscriptions = ta.a_2()
        val disposable = guestQuery.guestAsync()
            .j { subscriptions.e() }
            .D({
                val nextScreen =
                    if (flag == NavigationFlag.UnclaimedExpenses || accessValidator.isFeatureAvailable(feature)) {
                        router.forExpenseHostActivity(
                            context,
                            flag,
                            entryPoint = entryPoint
                        )
                    } else {
                        router.forPaywallActivity(
                            context, PaywallArgs(
                                feature = feature,
                                entryPoint = entryPoint,
                                navigateTo = flag
                            )
                        )
                    }
                // The caller's changes to the Intent must be applied before launch, because
                // changes made after startActivity are not seen.
                extra.invoke(nextScreen)
                context.startActivity(
                    nextScreen
                )
            }, {
                Zf.a_2.a.e(it, "Failed to open expenses")
            })
        Ka.a_2.a(disposable, subscriptions)
    }
}
