/*
 * Chooses and starts the screen shown when expenses are opened. openExpenses subscribes to the
 * guest query and ignores the value it emits. On emission it builds an intent for the expense host
 * if the flag is UnclaimedExpenses or the feature check passes. Otherwise it builds a paywall
 * intent carrying the feature, entry point and target flag. The caller's extra block then edits
 * the intent before it starts, and failures are only logged.
 */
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
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

class ExpensesNavigator(
    private val guestQuery: GuestQueries,
    private val router: NavigationIntentFactory,
    private val accessValidator: SyreRoRepository
) {
    fun openExpenses(
        context: Context,
        feature: PaywallContextualFeature,
        entryPoint: Screen = Screen.Work,
        flag: NavigationFlag,
        extra: Intent.() -> Unit = {}
    ) {
        // A local container for the subscription, which doFinally clears when the stream ends or
        // fails.
        val subscriptions = CompositeDisposable()
        val disposable = guestQuery.guestAsync()
            .doFinally { subscriptions.clear() }
            .subscribe({
                // The check short-circuits. With the UnclaimedExpenses flag, isFeatureAvailable is
                // never called and the expense host opens regardless of access.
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
                // The caller's extras run after the target is chosen, so they apply to whichever
                // intent was built, host or paywall.
                extra.invoke(nextScreen)
                context.startActivity(
                    nextScreen
                )
            }, {
                // On error only a log entry is written. No activity starts and the caller is not
                // told.
                Timber.e(it, "Failed to open expenses")
            })
        subscriptions.add(disposable)
    }
}
