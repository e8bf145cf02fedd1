/*
 * Shows a panel explaining how often an API-linked institution's data refreshes, choosing between
 * free and paid terms from the user's subscription state. The fragment reads the availability map
 * once from the loader, then subscribes to the view model's isSubscribed and institution fields.
 * Each emission picks the institution's availability, sets the panel texts and rewires both
 * buttons. The secondary button opens the paywall with the paid refresh terms, and the primary
 * button opens help content and turns foreground tracking off, which onStart turns back on.
 */
package jp.ralralia.vault

import app.enums.Screen
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.airbnb.mvrx.MvRxView
import com.airbnb.mvrx.activityViewModel
import app.config.DataAvailabilityLoader
import customtabs.CustomTabLauncher
import app.binding4.PanelBinding
import app.dialog.errorDialogAction
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace
import javax.inject.Inject
import jp.ralralia.aws.model.DataAvailabilityDetail
import jp.ralralia.aws.model.DataAvailabilityState
import jp.ralralia.core.PaywallArgs
import jp.ralralia.core.PaywallContextualFeature
import app.config2.NavigationIntentFactory
import common.Periodicity
import dagger.Lazy
import app.resources3.ResourceIds
import app.resources3.StringResourceIds
import app.security.ForegroundTracking

class APIInstitutionInfoFragment : APIInstitutionInfoFragmentBase(R.layout.fragment_vault_api_institution_info), MvRxView {
    @Inject
    lateinit var browserTab: CustomTabLauncher.Factory

    @Inject
    lateinit var router: NavigationIntentFactory

    @Inject
    lateinit var dataAvailabilityLoader: DataAvailabilityLoader

    @Inject
    lateinit var foregroundTracking: Lazy<ForegroundTracking>

    /**
     * Left empty because all rendering happens in the selectSubscribe callback registered in
     * onViewCreated.
     */
    override fun invalidate() {}

    override fun onStart() {
        super.onStart()

        // Undoes the disable done by the primary button before it leaves for the browser or help
        // center, so coming back to this screen restores tracking.
        foregroundTracking.get().setDisableTracking(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = PanelBinding.bind(view)

        // Loaded once per view creation; every later emission reuses this map rather than
        // reloading it.
        val availabilities = dataAvailabilityLoader.getAvailability()

        viewModel.selectSubscribe(
            APIInstitutionViewModel.State::isSubscribed,
            APIInstitutionViewModel.State::institution
        ) { isSubscribed, institution ->

            // first tag with a known availability, "*" as fallback
            val ad = institution.getTags()
                .firstNotNullOfOrNull { availabilities[it] } ?: availabilities["*"]!!
            // Relies on the map holding a "*" entry when no tag matches, otherwise the !! above
            // throws; for tags [a, b] with only b mapped, b's entry is used.
            val availability = ad.toAvailability()
            // Highlights the panel only for an unsubscribed user when a paid tier exists, that is
            // FreeAndPaid or PaidOnly.
            binding.selected = !isSubscribed && availability !is DataAvailabilityState.FreeOnly

            // Picks the detail shown to this user: FreeAndPaid gives subscribers the paid terms
            // and others the free terms, and PaidOnly always gives the paid terms; the when covers
            // the three states, so a new state needs a branch here.
            var da = when (availability) {
                is DataAvailabilityState.FreeOnly -> availability.free
                is DataAvailabilityState.FreeAndPaid -> {
                    // The paywall always advertises the paid tier's frequency, whatever tier the
                    // user is on now.
                    binding.setSecondaryClickListener {
                        launchPaywall(
                            institution.getDisplayName(),
                            availability.paid
                        )
                    }
                    if (isSubscribed) availability.paid else availability.free
                }

                is DataAvailabilityState.PaidOnly -> {
                    binding.setSecondaryClickListener {
                        launchPaywall(
                            institution.getDisplayName(),
                            availability.paid
                        )
                    }
                    availability.paid
                }
            }

            // A frequency under 10, such as 3, switches both texts to refresh wording; 10 or more
            // falls back to the institution wording.
            val updateNow = da.refreshFrequency < 10

            binding.subtitleText.setText(
                if (updateNow) getString(ResourceIds.ID_FREQUENT_REFRESH_SUBTITLE)
                else getString(ResourceIds.ID_INSTITUTION_SUBTITLE, institution.getDisplayName())
            )

            binding.titleText.setText(
                if (updateNow) {
                    // For daily periodicity the frequency goes through the plural resource, so 3
                    // picks the quantity form for 3, wrapped with the periodicity label; other
                    // periodicities show only the label.
                    getString(
                        ResourceIds.ID_REFRESH_DESCRIPTION,
                        if (da.refreshPeriodicity == Periodicity.Daily) {
                            getString(
                                ResourceIds.ID_DAILY_REFRESH,
                                getString(
                                    ResourceIds.ID_REFRESH_FREQUENCY,
                                    resources.getQuantityString(
                                        StringResourceIds.refreshCount,
                                        da.refreshFrequency,
                                        da.refreshFrequency
                                    ),
                                    getString(da.periodicityResId)
                                )
                            )
                        } else {
                            getString(da.periodicityResId)
                        }
                    )
                } else {
                    getString(ResourceIds.ID_INSTITUTION_DESCRIPTION, institution.getDisplayName())
                }
            )

            binding.primaryButton.setText(getString(ResourceIds.ID_PRIMARY_ACTION))

            // Replaced on each emission, so the button always follows the updateNow value of the
            // latest state.
            binding.setPrimaryClickListener {
                if (updateNow) {
                    browserTab.create(it.context).openUrl(
                        Uri.parse(getString(ResourceIds.ID_REFRESH_HELP_URL)),
                        false,
                        childFragmentManager.errorDialogAction()
                    )
                    foregroundTracking.get().setDisableTracking(true)
                } else {
                    Intercom.client().present(IntercomSpace.HelpCenter)
                    foregroundTracking.get().setDisableTracking(true)
                }
            }
        }
    }

    /**
     * Formats the paid frequency with the same resources as the daily title, then starts the
     * paywall activity with ServiceRefreshNotice as entry point.
     */
    private fun launchPaywall(name: String, occurence: DataAvailabilityDetail) {

        PaywallContextualFeature.DataUpdates(
            name,
            getString(
                ResourceIds.ID_REFRESH_FREQUENCY,
                resources.getQuantityString(
                    StringResourceIds.refreshCount,
                    occurence.refreshFrequency,
                    occurence.refreshFrequency
                ),
                getString(occurence.periodicityResId)
            )
        )
            .also {
                startActivity(
                    router.forPaywallActivity(
                        requireContext(),
                        PaywallArgs(
                            feature = it,
                            entryPoint = Screen.ServiceRefreshNotice
                        )
                    )
                )
            }
    }

    /**
     * Scoped to the hosting activity, so this state is shared with other fragments of the same
     * activity that use this view model.
     */
    private val viewModel: APIInstitutionViewModel by activityViewModel(APIInstitutionViewModel::class)
}
