/*
 * Turns an incoming deep-link intent into a TaskStackBuilder that describes which screens to open.
 * The intent URI is normalised and split into a LinkedList of components. buildTaskStack consumes
 * the first component to pick the link kind, and the app and offer routers keep polling the same
 * list, so each step sees only what earlier steps left. Query parameters are read separately. The
 * oauth-connect route also tracks an analytics event and schedules a credentials sync before
 * building its stack.
 */
package app.di

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.UrlQuerySanitizer
import androidx.core.app.TaskStackBuilder
import androidx.navigation.NavDeepLinkBuilder
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import app.config2.NavigationIntentFactory
import app.enums.Screen
import javax.inject.Provider
import app.lifecycle.Destinations
import app.lifecycle.NavGraphs
import app.logging.Logger2
import app.sync.RefreshWorkRequestFactory
import analytics.Analytics
import analytics.AnalyticsEvent
import jp.ralralia.core.PaywallArgs
import jp.ralralia.core.PaywallContextualFeature
import jp.ralralia.database.model.support.SubscriptionLevel
import jp.ralralia.ralralia.view.notification.MTNotificationSettingsActivity
import jp.ralralia.ralralia.view.summary.MTSummaryCardActivity
import jp.ralralia.sync.SyncCredentialsWorker
import jp.ralralia.vault.MTVaultActivity
import java.util.LinkedList

/**
 * Handles deep links into the application: app, signup, login, vault, offer and oauth-connect links.
 */
class DeepLinkHandler(
    private val context: Context,
    private val workManager: Provider<WorkManager>,
    private val router: NavigationIntentFactory,
    private val analytics: Analytics,
) {

    /**
     * Handles app deep link.
     */
    private fun routeAppLink(
        destination: LinkedList<String>,
        urlSanitizer: UrlQuerySanitizer,
        intent: Intent,
    ): Intent? {
        return when (destination.pollFirst() ?: return null) {
            "trends" -> null
            "vault" -> Intent(context, MTVaultActivity::class.java)
            "accounts" -> when (val rawAccountPk = destination.pollFirst() ?: return null) {

                "transactions" ->
                    router.forSummaryBalancesTransactionsActivity(
                        context = context,
                        accountId = 0,
                    )

                "create" -> router.forManualAccountActivity(
                    context = context,
                    nickname = urlSanitizer.getValue("name"),
                    balance = urlSanitizer.getValue("balance")?.toLongOrNull() ?: 0,
                )

                else -> {
                    // Reached for any component other than "transactions", which opens account 0,
                    // or "create", whose balance query value falls back to 0 when it is missing or
                    // not numeric.
                    when {
                        // Only all-digit IDs that fit in a Long open an account: "42" gives
                        // accountId 42, while "abc" or a 20-digit number gives null.
                        rawAccountPk.matches("^[0-9]+$".toRegex()) && rawAccountPk.toLongOrNull() != null ->
                            router.forSummaryBalancesTransactionsActivity(
                                context = context,
                                accountId = rawAccountPk.toLong(),
                            )

                        else -> null
                    }
                }
            }

            "notifications" -> Intent(context, MTNotificationSettingsActivity::class.java).apply {
                // The next component picks a sub-action. Only "settings" adds extras; any other
                // value opens the settings screen without them.
                val settingMethod =
                    destination.pollFirst()
                if (settingMethod == "settings") {
                    // A missing template component or a missing enable parameter returns the
                    // intent without extras instead of failing the link.
                    val templateUri =
                        destination.pollFirst()
                            ?: return this@apply
                    val enable =
                        urlSanitizer.getValue("enable")
                            ?: return this@apply
                    // toBoolean is true only for "true" in any letter case, so enable=1 or
                    // enable=yes produces false.
                    val toEnable =
                        enable.toBoolean()
                    putExtra("TemplateUri", templateUri)
                        .putExtra("Enabled", toEnable)
                }
            }

            "plans" -> {
                // "subscribe" must be the final component, and this is checked before the tab is
                // consumed. For example, the remaining list [X, subscribe] passes and X becomes
                // the tab.
                if (destination.peekLast() != "subscribe") {
                    return null
                }

                val tab =
                    destination.pollFirst() ?: return null

                // Any level other than Expenses or Corporate, or anything thrown by fromRawValue,
                // ends in onFailure. onFailure logs the intent and its URI and returns null.
                runCatching {
                    when (SubscriptionLevel.fromRawValue(tab)) {
                        SubscriptionLevel.Expenses -> PaywallContextualFeature.ExpensesHero
                        SubscriptionLevel.Corporate -> PaywallContextualFeature.CorporateHero
                        else -> throw IllegalArgumentException("Not supported!")
                    }
                }.fold(
                    onSuccess = {
                        val paywallArgs =
                            PaywallArgs(
                                isDeepLink = true,
                                feature = it,
                                entryPoint = Screen.DirectDeepLink,
                            )
                        router.forPaywallActivity(
                            context = context,
                            args = paywallArgs,
                        )
                    },
                    onFailure = {
                        Logger2.error(
                            it,
                            """Failed to deeplink
                                 |Intent: $intent
                                 |URI: ${intent.data}
                               """.trimMargin(),
                        )
                        null
                    },
                )
            }

            else -> null
        }
    }

    /**
     * Handles offer deep link.
     */
    private fun routeOfferLink(destination: LinkedList<String>, signedIn: Boolean): Intent? =
        destination
            .pollFirst()
            .takeIf { isSignedIn() && signedIn }
            ?.let {
                // The offer ID is the component after "offer". This block runs only when a
                // component remains and both the signedIn argument and isSignedIn() are true.
                Logger2.debug("Offer ID: $it")

                router.forSearchActivity(context, it)
            }

    private fun isSignedIn(): Boolean {
        return false
    }

    /**
     * Build task stack for OAuth redirects.
     */
    private fun buildTaskBundleOAuthRedirect(uri: Uri, stackBuilder: TaskStackBuilder): TaskStackBuilder {
        // Absent query parameters become empty strings, so the analytics event always receives
        // three values.
        val entityKey = uri.getQueryParameter("entityKey") ?: ""
        val categoryGroup = uri.getQueryParameter("categoryGroup") ?: ""
        val category = uri.getQueryParameter("category") ?: ""

        analytics.track(AnalyticsEvent.VaultServiceConnected(entityKey, categoryGroup, category))

        // KEEP leaves an already pending or running credentials sync in place instead of starting
        // a second one.
        with(workManager.get()) {
            enqueueUniqueWork(
                "worker:sync_credentials",
                ExistingWorkPolicy.KEEP,
                RefreshWorkRequestFactory.createRequest(SyncCredentialsWorker::class.java),
            )
        }

        // The summary card sits below the vault screen in the back stack. setFlags replaces the
        // vault intent's existing flags with FLAG_ACTIVITY_CLEAR_TASK.
        return stackBuilder
            .addNextIntent(Intent(context, MTSummaryCardActivity::class.java))
            .addNextIntent(
                router.forVaultActivity(context).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK),
            )
    }

    /**
     * Builds a task stack based on the passed in [deepLinkInfo] intent.
     * Returns null if the intent is not recognized, or can't be resolved.
     */
    fun buildTaskStack(
        deepLinkInfo: Intent,
        signedIn: Boolean,
    ): TaskStackBuilder? {
        // Returns null when the intent carries no data URI. The first component then picks the
        // route, and an empty list also yields null.
        val deepLink = deepLinkInfo.deepLink ?: return null

        val stackBuilder = TaskStackBuilder.create(context)
        val components = deepLink.components
        // A route that returns null, or an app or offer link that resolves to no intent, makes the
        // whole result null.
        return when (components.pollFirst() ?: return null) {
            "app" -> routeAppLink(
                destination = components,
                urlSanitizer = UrlQuerySanitizer(deepLink.uri.toString()),
                intent = deepLinkInfo,
            )?.let {
                stackBuilder.addNextIntent(it)
            }

            "login" -> if (
                signedIn
            ) {
                null
            } else {
                // Login and signup build their own stack from the auth navigation graph instead of
                // using stackBuilder, and yield null for signed-in users.
                NavDeepLinkBuilder(context)
                    .setGraph(NavGraphs.auth)
                    .setDestination(Destinations.login)
                    .createTaskStackBuilder()
            }

            "signup" -> if (
                signedIn
            ) {
                null
            } else {
                NavDeepLinkBuilder(context)
                    .setGraph(NavGraphs.auth)
                    .setDestination(Destinations.signup)
                    .createTaskStackBuilder()
            }

            "vault" -> stackBuilder.addNextIntent(
                deepLinkInfo
                    .cloneFilter()
                    .setClass(context, MTVaultActivity::class.java),
            )

            "offer" -> routeOfferLink(
                destination = components,
                signedIn = signedIn,
            )?.let {
                stackBuilder.addNextIntent(it)
            }

            "oauth-connect" -> buildTaskBundleOAuthRedirect(
                uri = deepLink.uri,
                stackBuilder = stackBuilder,
            )

            else -> null
        }
    }

    /**
     * The components list is mutable and consumed by polling, so one DeepLink serves a single
     * routing pass.
     */
    private data class DeepLink(
        val components: LinkedList<String>,
        val uri: Uri,
    )

    companion object {

        private val spliceRegex: Regex =
            "(/app/#/|/#/)".toRegex()

        private val Intent.deepLink: DeepLink?
            get() = data?.let {
                parse(
                    intent = this,
                )
            }

        private fun parse(intent: Intent): DeepLink? {
            val intentNormalizedUri =
                intent.data?.toString()?.replace(spliceRegex, "/") ?: return null

            return Uri.parse(intentNormalizedUri)?.run {
                val uriComponents =
                    LinkedList(
                        when (scheme) {
                            "mtree", "mtree-staging" -> listOf(host) + pathSegments
                            else -> pathSegments
                        }
                            .filterNotNull(),
                    )

                Logger2.debug("Components for deep link $uriComponents")
                DeepLink(
                    components = uriComponents,
                    uri = this,
                )
            }
        }
    }
}
