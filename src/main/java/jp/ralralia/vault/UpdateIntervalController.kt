/*
 * Builds the Epoxy list for the update-interval settings screen from the view-model state. It
 * looks up data availability for the institution's tags and turns it into a free, paid or
 * free-and-paid state. From that and the subscription flag it picks one refresh detail, which
 * drives an optional upsell banner, the upper half, an optional limited-refresh banner and the
 * lower half with the interval choices. Taps on the interval choices, the auto-run switch and the
 * banner link do not change state here; they are pushed onto three PublishRelays, which do not
 * replay, so the host must subscribe before building. Only the upsell banner's button acts
 * directly, by launching the paywall.
 */
package jp.ralralia.vault

import android.content.Context
import com.airbnb.epoxy.TypedEpoxyController
import app.config.DataAvailabilityLoader
import app.enums.Screen
import jp.ralralia.aws.model.DataAvailabilityState
import jp.ralralia.core.NavigationFlag
import jp.ralralia.core.PaywallArgs
import jp.ralralia.core.PaywallContextualFeature
import jp.ralralia.network.client.model.UpdateInterval
import com.jakewharton.rxrelay3.PublishRelay
import app.config2.NavigationIntentFactory
import app.resources3.ResourceIds2
import app.resources3.StringResourceIds
import common.Periodicity

class UpdateIntervalController(
    private val context: Context,
    private val router: NavigationIntentFactory,
    private val dataAvailabilityLoader: DataAvailabilityLoader
) : TypedEpoxyController<CredentialSettingsViewModel.State>() {

    /**
     * Each event pairs the subscription flag with the chosen interval, so the subscriber can send
     * unsubscribed users to the paywall instead of applying the change.
     */
    val frequencyChanged = PublishRelay.create<Pair<Boolean, UpdateInterval>>()
    val autoRunChanged = PublishRelay.create<Boolean>()
    val onLinkClicked = PublishRelay.create<Unit>()

    override fun buildModels(data: CredentialSettingsViewModel.State) {
        // No models are built until the institution is known; the fragment also skips setData in
        // that case.
        val institution = data.institution ?: return
        // Whenever none of the tags matches, the map must hold a "*" entry, because the fallback
        // below dereferences it with !!.
        val availabilityMap = dataAvailabilityLoader.getAvailability()
        // First tag with a known availability wins; otherwise the wildcard entry is used
        val availability = institution.getTags().firstNotNullOfOrNull { availabilityMap[it] }
            ?: availabilityMap["*"]!!
        // The detail "when" below has no else branch, so FreeOnly, FreeAndPaid and PaidOnly cover
        // every DataAvailabilityState.
        val availabilityState = availability.toAvailability()

        when (availabilityState) {
            is DataAvailabilityState.FreeAndPaid -> {
                // The upsell banner appears only for unsubscribed users on institutions that offer
                // both tiers.
                if (!data.isSubscribed) {

                    eabNoticeBannerForFree {
                        id("eab_notice_banner_for_free")
                        // The title's format gets the display name followed by the paid tier's
                        // frequency text, built the same way twice. For example, a paid
                        // refreshFrequency of 3 picks the quantity string for 3 and formats it
                        // with 3, then adds the paid periodicity text.
                        title(
                            context.getString(
                                ResourceIds2.freeNoticeBannerTitle, institution.getDisplayName(),
                                context.getString(
                                    ResourceIds2.refreshFrequencyFormat,
                                    context.resources.getQuantityString(
                                        StringResourceIds.refreshCount,
                                        availabilityState.paid.refreshFrequency,
                                        availabilityState.paid.refreshFrequency
                                    ),
                                    context.getString(availabilityState.paid.periodicityResId)
                                ),
                                context.getString(
                                    ResourceIds2.refreshFrequencyFormat,
                                    context.resources.getQuantityString(
                                        StringResourceIds.refreshCount,
                                        availabilityState.paid.refreshFrequency,
                                        availabilityState.paid.refreshFrequency
                                    ),
                                    context.getString(availabilityState.paid.periodicityResId)
                                )
                            )
                        )
                        onCtaClicked {
                            // The paywall intent is built from the clicked view's context, not the
                            // controller's, and it asks to return to the expensive-institution
                            // frequency settings.
                            val intent = it.context.let { context ->
                                router.forPaywallActivity(
                                    context = context,
                                    PaywallArgs(
                                        feature = PaywallContextualFeature.DailyUpdates,
                                        entryPoint = Screen.ServiceSettings,
                                        navigateTo = NavigationFlag.UpdateFrequencyExpensiveInstitutions
                                    )
                                )
                            }
                            it.context.startActivity(intent)
                        }
                    }
                }
            }

            else -> {
            }
        }

        // Subscribers on a free-and-paid institution get the paid tier; everyone else there gets
        // the free tier.
        val detail = when (availabilityState) {
            is DataAvailabilityState.FreeOnly -> availabilityState.free
            is DataAvailabilityState.FreeAndPaid -> {
                if (data.isSubscribed) {
                    availabilityState.paid
                } else {
                    availabilityState.free
                }
            }

            is DataAvailabilityState.PaidOnly -> availabilityState.paid
        }
        updateIntervalUpperHalf {
            setModelId("upper_half")
            setFrequencyConfigurable(detail.backgroundRefreshAvailable)
        }

        // The banner shows when the frequency is below 10 and either the user is subscribed or
        // background refresh is off. For example, an unsubscribed user with background refresh on
        // and a frequency of 3 sees no banner, while a subscriber with a frequency of 3 does.
        if ((data.isSubscribed || !detail.backgroundRefreshAvailable) && detail.refreshFrequency < 10) {
            eabNoticeBannerLimitedRefresh {
                id("eab_notice_banner_limited_refresh")
                description(
                    context.getString(
                        ResourceIds2.limitedRefreshDescription,
                        if (detail.refreshPeriodicity == Periodicity.Daily) {
                            // Only daily periodicity adds the count wording; any other periodicity
                            // shows just its name.
                            context.getString(
                                ResourceIds2.dailyRefreshFormat,
                                context.getString(
                                    ResourceIds2.refreshFrequencyFormat,
                                    context.resources.getQuantityString(
                                        StringResourceIds.refreshCount,
                                        detail.refreshFrequency,
                                        detail.refreshFrequency
                                    ),
                                    context.getString(detail.periodicityResId)
                                )
                            )
                        } else {
                            context.getString(detail.periodicityResId)
                        }
                    )
                )
                // The URL is opened by the fragment that subscribes to this relay.
                onLinkClicked { onLinkClicked.accept(Unit) }
            }
        }
        updateIntervalLowerHalf {
            setModelId("lower_half")
            // When background refresh is unavailable, both choices are shown unselected and cannot
            // be changed.
            if (detail.backgroundRefreshAvailable) {
                setFrequencyConfigurable(true)
                // The stored interval is compared with each enum's value, so any other value
                // leaves neither choice selected.
                setSelectedDaily(data.updateInterval == UpdateInterval.Daily.value)
                setSelectedManaged(data.updateInterval == UpdateInterval.Weekly.value)
            } else {
                setFrequencyConfigurable(false)
                setSelectedDaily(false)
                setSelectedManaged(false)
            }
            setAutoRun(data.autoRun)
            // Both taps send the current subscription flag with the interval; the choice is not
            // applied here.
            setOnDailyClicked { frequencyChanged.accept(data.isSubscribed to UpdateInterval.Daily) }
            setOnManagedClicked { frequencyChanged.accept(data.isSubscribed to UpdateInterval.Weekly) }
            setOnCheckedChanged { _, isChecked -> autoRunChanged.accept(isChecked) }
        }
    }
}
