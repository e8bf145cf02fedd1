/*
 * Builds the list shown on a credential's settings screen from a CredentialState. An Unloaded
 * state shows only the accounts section. A Loaded state adds, in order: an optional banner and
 * refresh row, a hint, the login, interval and delete rows, the accounts, and the recent access
 * history. Refresh limits are chosen from remote availability mappings keyed by institution tag,
 * then narrowed by subscription status; they decide the banner and several descriptions. Taps
 * either start screens directly or are pushed onto the two relays, which a host must subscribe to
 * before the list is shown.
 */
package jp.ralralia.vault

import common.Periodicity
import analytics.Analytics
import analytics.AnalyticsEvent
import app.account2.InstitutionEntity
import app.account2.StoredCredential
import app.auth3.describeCredential
import app.config.DataAvailabilityLoader
import app.config2.NavigationIntentFactory
import app.dialog.PaywallDialog
import app.enums.Screen
import navigation.ArgsNavigation
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.airbnb.epoxy.TypedEpoxyController
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import jp.ralralia.aws.model.DataAvailabilityState
import jp.ralralia.core.NavigationFlag
import jp.ralralia.core.OAuthInstitutionType
import jp.ralralia.core.PaywallArgs
import jp.ralralia.core.PaywallContextualFeature
import androidx.navigation.Navigation
import com.jakewharton.rxrelay3.PublishRelay
import java.util.Date

/**
 * context resolves every string and plural in this controller. router builds the intents for the
 * paywall, OAuth link and manual account screens.
 */
class CredentialSettingsController(
    private val context: Context,
    private val router: NavigationIntentFactory,
    private val dataAvailabilityLoader: DataAvailabilityLoader,
    private val analytics: Analytics,
    private val remoteConfig: FirebaseRemoteConfig,
) : TypedEpoxyController<CredentialState>() {

    /**
     * Emits once per tap on the refresh row. A PublishRelay keeps no value, so taps made while
     * nothing is subscribed are dropped.
     */
    val refreshRelay: PublishRelay<Unit> = PublishRelay.create()
    /**
     * Emits when the link in the limited-refresh notice is tapped. It shares its name with the
     * model's builder method, which is why that call site must qualify it with
     * this@CredentialSettingsController.
     */
    val onLinkClicked: PublishRelay<Unit> = PublishRelay.create()

    override fun buildModels(
        data: CredentialState,
    ) {
        val credential = data.credential
        val loadedData = when (data) {
            is CredentialState.Loaded -> data
            is CredentialState.Unloaded -> {
                // Until data is Loaded, only the account rows are built and the method returns
                // early. The banner, settings rows and history appear once a Loaded state is set.
                credential.populateAccounts()
                return
            }
        }

        // The institution's tags select the availability mapping below. The mappings must contain
        // a "*" entry whenever no tag matches, because that fallback is force-unwrapped.
        val institution = loadedData.institution

        // Availability rules for the institution's first matching tag, falling back to the "*" entry
        val behavior = dataAvailabilityLoader.getAvailability()
            .let { remoteMappings ->
                institution.getTags()
                    .firstNotNullOfOrNull { remoteMappings[it] }
                    ?: remoteMappings["*"]!!
            }
            .toAvailability()

        // Picks the tier that applies to this user. PaidOnly yields the paid tier even for
        // non-subscribers. FreeAndPaid depends on subscription: for example, isSubscribed false
        // gives behavior.free.
        val availability = when (behavior) {
            is DataAvailabilityState.FreeOnly -> behavior.free
            is DataAvailabilityState.FreeAndPaid -> {
                if (loadedData.isSubscribed) behavior.paid else behavior.free
            }
            is DataAvailabilityState.PaidOnly -> behavior.paid
        }

        // The banner and refresh row are built only when both the credential and the institution
        // are active. The same guard is repeated for the interval row further down.
        if (credential.isActive() && institution.isActive) {

            // Set contents of banner
            val banner = getBanner(loadedData.isSubscribed, behavior, institution)

            // None adds nothing. Upgrade shows a call-to-action header. LimitedRefresh shows a
            // notice with a link.
            if (banner != Banner.None) {
                if (banner is Banner.Upgrade) {
                    // Display EAB Header
                    EabHeaderCtaModel().apply {
                        id("eab_header_call_to_action")
                        setText(banner.callToAction)
                        // The paywall intent carries the banner's feature, so its text matches the
                        // header. The activity is started from the tapped view's context.
                        setOnButtonClicked { it ->
                            router.forPaywallActivity(
                                it.context,
                                PaywallArgs(
                                    feature = banner.feature,
                                    entryPoint = Screen.ServiceSettings,
                                    navigateTo = NavigationFlag.InstitutionSettingsExpensiveInstitutions,
                                ),
                            ).also(it.context::startActivity)
                        }
                        add(this)
                    }
                } else if (banner == Banner.LimitedRefresh) {
                    // Display EAB notice
                    EabNoticeBannerLimitedRefreshBindingModel_().apply {
                        id("eab_notice_banner_limited_refresh")
                        description(
                            context.getString(
                                R.string.MT220_03,
                                if (availability.refreshPeriodicity == Periodicity.Daily) {
                                    context.getString(
                                        R.string.MT220_04,
                                        context.getString(
                                            R.string.refresh_frequency_format,
                                            context.resources.getQuantityString(R.plurals.MT958_01, availability.refreshFrequency, availability.refreshFrequency),
                                            context.getString(availability.periodicityResId),
                                        ),
                                    )
                                } else {
                                    context.getString(availability.periodicityResId)
                                },
                            )
                        )
                        // Forwards the tap to the controller's relay rather than handling it here.
                        onLinkClicked {
                            this@CredentialSettingsController.onLinkClicked.accept(Unit)
                        }
                        add(this)
                    }
                }
            }

            // This row only appears inside the active guard. It is still added when the service is
            // unavailable, but then it is disabled.
            if (loadedData.isRefreshable) {
                // Display Refresh
                CredentialSettingsRefreshItemModel().apply {
                    key("refresh")
                    isEnabled(!credential.isServiceUnavailable())
                    title(loadedData.statusMessage)
                    institutionType(
                        if (remoteConfig.getBoolean("managed_refresh_show_next_refresh")) {
                            loadedData.accessLabel
                        } else {
                            null
                        },
                    )
                    onClicked {
                        refreshRelay.accept(Unit)
                    }
                    add(this)
                }
            }
        }

        // This row is not limited to active credentials. It appears for any non-subscriber whose
        // credential is refreshable. Tapping it first records the analytics event and then opens
        // the paywall dialog, using the fragment manager found from the tapped view.
        if (loadedData.isSubscribed.not() && loadedData.isRefreshable) {
            // Display managed refresh hint
            CredentialSettingsHintBindingModel().apply {
                id("managed_refresh")
                imageId(R.drawable.ic_managed_refresh)
                titleId(R.string.managed_refresh_hint)
                isAvailable(true)
                onClicked {
                    analytics.track(AnalyticsEvent.VaultRefreshDetailsSelected.instance)
                    PaywallDialog.newInstance(Screen.ServiceSettingsRefresh)
                        .show(FragmentManager.findFragmentManager(it), null)
                }
                add(this)
            }
        }
        // Display Credential Settings title
        SectionHeaderModel().apply {
            id("credential_section_title")
            resourceId(R.string.credential_section_title)
            add(this)
        }

        // The update-login entry exists only for refreshable credentials.
        if (loadedData.isRefreshable) {
            // Display Update Login
            CredentialSettingsItemBindingModel().apply {
                id("update_login")
                imageId(R.drawable.ic_update_login)
                isAvailable(true)
                titleId(
                    if (institution.getOauthAuthorizationUrl() != null) {
                        R.string.update_login_oauth
                    } else {
                        R.string.update_login
                    },
                )
                onClicked { view ->
                    view.context.startActivity(
                        if (credential.isOAuthAuthType()) {
                            router.forOAuthLinkActivity(
                                view.context,
                                OAuthInstitutionType.UpdateCredential(
                                    credential.getRecordIdValue(),
                                    institution.getInstitutionId(),
                                ),
                            )
                        } else {
                            Intent(view.context, MTInputCredentialActivity::class.java).apply {
                                putExtra("institution_id", institution.getInstitutionId())
                                putExtra("credential_id", credential.getRecordIdValue())
                                putExtra("from_settings", true)
                            }
                        },
                    )
                }
                add(this)
            }
        }

        if (credential.isActive() && institution.isActive) {
            // Display Update Interval
            CredentialSettingsItemBindingModel().apply {
                id("update_interval")
                imageId(R.drawable.ic_update_interval)
                titleId(R.string.update_interval)

                // The description depends on whether background refresh is available in the tier
                // chosen above, not on the raw behavior.
                if (availability.backgroundRefreshAvailable) {
                    description(loadedData.frequencyMessage)
                } else {
                    description(loadedData.unavailableString)
                }

                // The row is always shown here, but it is marked available only when the
                // credential is refreshable. A tap navigates through the nav controller found from
                // the view.
                isAvailable(loadedData.isRefreshable)
                onClicked {
                    Navigation.findNavController(it).navigate(R.id.action_update_interval)
                }
                add(this)
            }
        }

        // Display Delete or Archive
        CredentialSettingsItemBindingModel().apply {
            // The delete/archive row is added for every Loaded state. It passes credential id,
            // locale identifier and institution type as extras.
            id("delete_or_archive")
            imageId(R.drawable.ic_delete_or_archive)
            isAvailable(true)
            titleId(R.string.delete_or_archive)
            onClicked { view ->
                view.context.startActivity(
                    Intent(view.context, MTArchiveCredentialActivity::class.java).apply {
                        putExtra("credential_id", credential.getRecordIdValue())
                        putExtra("locale_identifier", institution.getLocaleIdentifier())
                        putExtra("institution_type", institution.getInstitutionType())
                    },
                )
            }
            add(this)
        }

        // Display Accounts
        credential.populateAccounts()

        // The accounts were added just above, so the list order is: settings rows, then accounts,
        // then access history. The history section, header included, is skipped when there are no
        // records.
        if (loadedData.accessRecord.isNotEmpty()) {
            // Display Recent Accesses Section
            SectionHeaderModel().apply {
                id("recent_accesses_title")
                resourceId(R.string.recent_accesses_title)
                add(this)
            }

            // Display CredentialAccess history
            for ((index, record) in loadedData.accessRecord.withIndex()) {
                // get results from accesses
                val status = localizedCredentialStatus(record.result)
                // The record time is converted through an Instant because RecentAccessRowModel
                // takes a java.util.Date.
                val date = Date.from(record.time.toInstant())

                // Display access attempt
                RecentAccessRowModel().apply {
                    // Keys come from list position. A record that moves to another index therefore
                    // gets a different key.
                    key("record_$index")
                    status(status)
                    date(date)
                    add(this)
                }
            }
        }
    }

    /**
     * For FreeOnly, the free refreshFrequency decides the result: below 10 gives LimitedRefresh,
     * otherwise None. Non-subscribers on a paid tier get an upgrade banner. Subscribers compare
     * the paid frequency with 10; for example, FreeAndPaid with paid.refreshFrequency 4 gives
     * LimitedRefresh, and 12 gives None.
     */
    private fun getBanner(
        isSubscribed: Boolean,
        availability: DataAvailabilityState,
        institution: InstitutionEntity,
    ): Banner {
        return if (availability is DataAvailabilityState.FreeOnly) {
            if (availability.free.refreshFrequency < 10) {
                Banner.LimitedRefresh
            } else {
                Banner.None
            }
        } else if (isSubscribed.not()) {
            getUpgradeBanner(availability, institution)
        } else {
            val frequency = when (availability) {
                is DataAvailabilityState.FreeOnly -> availability.free.refreshFrequency
                is DataAvailabilityState.PaidOnly -> availability.paid.refreshFrequency
                is DataAvailabilityState.FreeAndPaid -> availability.paid.refreshFrequency
            }
            if (frequency < 10) {
                Banner.LimitedRefresh
            } else {
                Banner.None
            }
        }
    }

    private fun getUpgradeBanner(
        availability: DataAvailabilityState,
        institution: InstitutionEntity,
    ): Banner {
        // Builds the header text and the paywall feature together. PaidOnly names the institution
        // only in the header, while FreeAndPaid also puts the paid refresh text in it. Both pass
        // the same display name and paid refresh text to DataUpdates. Any other state yields a
        // null call to action.
        val (callToAction, feature) = when (availability) {
            is DataAvailabilityState.PaidOnly -> {
                context.getString(
                    R.string.upgrade_paid_only,
                    institution.getDisplayName(),
                ) to PaywallContextualFeature.DataUpdates(
                    institution.getDisplayName(),
                    context.getString(
                        R.string.refresh_frequency_format,
                        context.resources.getQuantityString(R.plurals.MT958_01, availability.paid.refreshFrequency, availability.paid.refreshFrequency),
                        context.getString(availability.paid.periodicityResId),
                    ),
                )
            }
            is DataAvailabilityState.FreeAndPaid -> {
                context.getString(
                    R.string.upgrade_free_and_paid,
                    institution.getDisplayName(),
                    context.getString(
                        R.string.refresh_frequency_format,
                        context.resources.getQuantityString(R.plurals.MT958_01, availability.paid.refreshFrequency, availability.paid.refreshFrequency),
                        context.getString(availability.paid.periodicityResId),
                    ),
                ) to PaywallContextualFeature.DataUpdates(
                    institution.getDisplayName(),
                    context.getString(
                        R.string.refresh_frequency_format,
                        context.resources.getQuantityString(R.plurals.MT958_01, availability.paid.refreshFrequency, availability.paid.refreshFrequency),
                        context.getString(availability.paid.periodicityResId),
                    ),
                )
            }
            else -> null to PaywallContextualFeature.ExpensesHero
        }

        // A missing call to action means no upgrade header, so the paired feature is discarded.
        return if (callToAction != null) {
            Banner.Upgrade(callToAction, feature)
        } else {
            Banner.None
        }
    }

    /**
     * Wraps the raw status string in a StoredCredential so its checks can be reused. Success is
     * tested first, then locked, then session error. Any other status falls back to
     * describeCredential.
     */
    private fun localizedCredentialStatus(status: String): String = StoredCredential(status = status).let {
        when {
            it.isSuccess() -> context.getString(R.string.credential_status_success)
            it.isLocked() -> context.getString(R.string.credential_status_locked)
            it.isSessionError() -> context.getString(R.string.credential_status_session_error)
            else -> it.describeCredential(context)
        }
    }

    /**
     * Adds nothing when the visible list is null or empty. Otherwise it adds one header and then
     * one row per account, in list order.
     */
    private fun StoredCredential.populateAccounts() {
        val credentialList = getVisibleCredentials()
        credentialList?.takeIf { it.isNotEmpty() }?.let {
            // Display Accounts Section
            SectionHeaderModel().apply {
                id("accounts_section_title")
                resourceId(R.string.accounts_section_title)
                add(this)
            }

            if (credentialList != null) {
                credentialList.forEach { account ->
                    RowAccountModel().apply {
                        // account.id is both the row id and the argument passed to either
                        // destination.
                        id(account.id)
                        title(account.displayName)
                        // The subtitle is set only when an account number exists.
                        account.institutionAccountNumber?.also {
                            subtitle(it)
                        }
                        amount(account.currentBalance)
                        text(account.currency)
                        onClicked { view ->
                            if (this@populateAccounts.getLinkedGuestValue() == null) {
                                view.context.startActivity(
                                    router.forManualAccountActivity(
                                        view.context,
                                        account.id,
                                    ),
                                )
                            } else {
                                with(ArgsNavigation) {
                                    Navigation.findNavController(view).navigateWithArgs(
                                        R.id.action_edit_account,
                                        EditAccountArgs(account.id),
                                    )
                                }
                            }
                        }
                        add(this)
                    }
                }
            }
        }
    }

    /**
     * Upgrade carries what the header and paywall need. LimitedRefresh and None are singletons, so
     * buildModels compares them with == and !=.
     */
    private sealed class Banner {
        data class Upgrade(
            val callToAction: String,
            val feature: PaywallContextualFeature,
        ) : Banner()

        data object LimitedRefresh : Banner()
        data object None : Banner()
    }
}
