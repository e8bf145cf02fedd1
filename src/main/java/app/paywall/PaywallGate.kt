/*
 * Gates a feature on the repository's availability check and gives the caller an RxJava
 * Completable to chain further work on.
 */
package app.paywall

import android.content.Context
import app.config2.SyreRoRepository
import app.enums.Screen
import io.reactivex.Completable
import jp.ralralia.core.PaywallArgs
import jp.ralralia.core.PaywallContextualFeature

/**
 * Completes when [feature] is available; otherwise opens the paywall and fails with [PaywallGateException].
 */
fun SyreRoRepository.checkFeatureAccess(
    context: Context,
    feature: PaywallContextualFeature,
    entryPoint: Screen,
): Completable {
    return if (isAvailableAt(feature.availableIn)) {
        Completable.complete()
    } else {
        // The paywall launches while this function runs, not when the Completable is subscribed,
        // so calling without subscribing still opens it.
        context.startActivity(
            router.forPaywallActivity(
                context,
                PaywallArgs(feature = feature, entryPoint = entryPoint)
            )
        )
        Completable.error(PaywallGateException())
    }
}
