/*
 * Defines the events that screens hand to Analytics. Each is an object or class nested in
 * AnalyticsEvent, carrying nothing beyond the key/value pairs its constructor passes up. The base
 * class turns those pairs into params and derives eventName from the runtime class's simple name,
 * so renaming a nested type changes the name the trackers receive. Events without values are
 * single shared objects; events with values are built per call, some through companion factories
 * that read the values from an InstitutionEntity.
 */
package analytics

import app.enums.MenuEntryPoint
import app.enums.Period2
import app.enums.TransactionListType

/**
 * One thing a guest did, as the trackers send it: [eventName] is the event's class name in snake
 * case (SettingsHelpSelected gives "settings_help_selected"), [params] its values by key.
 */
abstract class AnalyticsEvent(vararg params: Pair<String, Any?>) {
    /**
     * mapOf keeps the order of the pairs, and a repeated key would keep its later value. Values
     * may be null, as VaultServiceSelected and ReceiptsReceiptUploaded allow.
     */
    val params: Map<String, Any?> = mapOf(*params)

    /**
     * Each match puts an underscore at a lower-to-upper boundary, or before the last capital of a
     * run of capitals followed by a lower-case letter. The groups of the alternative that didn't
     * match add nothing. So SubscriptionsOverviewCTASelected gives
     * "subscriptions_overview_cta_selected".
     */
    open val eventName: String
        get() = javaClass.simpleName
            .replace(Regex("([a-z0-9])([A-Z])|([A-Z])([A-Z][a-z])"), "$1$3_$2$4").lowercase()

    /** The event itself, for callers that read it as `Event.instance`. */
    val instance get() = this

    /**
     * Events without values are objects, so one instance serves every call and params is empty:
     * BalancesRefreshDetailsSelected is sent as "balances_refresh_details_selected".
     */
    object BalancesRefreshDetailsSelected : AnalyticsEvent()

    object BudgetsAddNewBudgetCategorySelected : AnalyticsEvent()

    object BudgetsAddNewBudgetCompleted : AnalyticsEvent()

    object CompleteRegistration : AnalyticsEvent()

    object CorporateAddServiceSelected : AnalyticsEvent()

    object CorporateOpened : AnalyticsEvent()

    object ExpensesExpensesReviewOpened : AnalyticsEvent()

    object ExpensesPaywallViewed : AnalyticsEvent()

    object GuestSynced : AnalyticsEvent()

    object LoginCompleteSignUp : AnalyticsEvent()

    object OnboardingNotificationsAuthorization : AnalyticsEvent()

    object OnboardingPasscodeSet : AnalyticsEvent()

    object OnboardingStarted : AnalyticsEvent()

    object PaywallSubscribeButtonSelected : AnalyticsEvent()

    object PaywallSubscriptionCompleted : AnalyticsEvent()

    object PaywallViewed : AnalyticsEvent()

    object PaywallVisitPaywallCorporate : AnalyticsEvent()

    object PaywallVisitPaywallExpenses : AnalyticsEvent()

    object PointsAddServiceSelected : AnalyticsEvent()

    object ProxyConversionActivated : AnalyticsEvent()

    object ProxyConversionCreateCredential : AnalyticsEvent()

    object PurchaseStarted : AnalyticsEvent()

    object ReceiptsReceiptsOpened : AnalyticsEvent()

    object RefreshLimitReached : AnalyticsEvent()

    object RefreshTapped : AnalyticsEvent()

    object RegistrationSignupButtonClicked : AnalyticsEvent()

    object RegistrationStarted : AnalyticsEvent()

    object ReviewRequested : AnalyticsEvent()

    object SettingsAutoExpenseDetectionSelected : AnalyticsEvent()

    object SettingsBiometricsSelected : AnalyticsEvent()

    object SettingsChangeEmailSelected : AnalyticsEvent()

    object SettingsChangePasscodeSelected : AnalyticsEvent()

    object SettingsChangePasscodeTimeoutSelected : AnalyticsEvent()

    object SettingsChangePasswordSelected : AnalyticsEvent()

    object SettingsCustomSpendingCycleSelected : AnalyticsEvent()

    object SettingsDeleteAccountSelected : AnalyticsEvent()

    object SettingsHelpSelected : AnalyticsEvent()

    object SettingsLogoutSelected : AnalyticsEvent()

    object SettingsManageSubscriptionsSelected : AnalyticsEvent()

    object SettingsRequestEmailConfirmationSelected : AnalyticsEvent()

    object SettingsRestorePurchasesSelected : AnalyticsEvent()

    object SettingsSettingsClosed : AnalyticsEvent()

    object SettingsSettingsOpened : AnalyticsEvent()

    object SettingsTosSelected : AnalyticsEvent()

    object SubscriptionsOverviewCTASelected : AnalyticsEvent()

    object SubscriptionsOverviewEmptyScreenOpened : AnalyticsEvent()

    object SubscriptionsOverviewListOpened : AnalyticsEvent()

    object SummaryBudgetsCTASelected : AnalyticsEvent()

    object SyreRoExpirationOpened : AnalyticsEvent()

    object SyreRoOfferOpened : AnalyticsEvent()

    object UtilitiesInsightsCTASelected : AnalyticsEvent()

    object UtilitiesInsightsListOpened : AnalyticsEvent()

    object VaultRefreshDetailsSelected : AnalyticsEvent()

    /**
     * The tab goes into params under "tab" as given, whatever its type.
     */
    class AddAccountTapped(tab: Any) : AnalyticsEvent("tab" to tab)

    /**
     * Records the group's group property under "account_group", not the AccountGroup value itself.
     */
    class BalancesAddServiceSelected(group: app.enums.AccountGroup) : AnalyticsEvent("account_group" to group.group)

    class BudgetsAddNewBudgetStarted(fromSummary: Boolean) :
        AnalyticsEvent("from_summary" to fromSummary)

    class ClaimCreated(claimId: Long) : AnalyticsEvent("claim_id" to claimId)

    class ExpensesClaimDownloadClosed(claimId: Long) : AnalyticsEvent("claim_id" to claimId)

    class ExpensesClaimDownloadSelected(
        exportSource: Long,
        downloadFormat: String,
        isNewExport: Boolean,
    ) :
        AnalyticsEvent(
            "export_source" to exportSource,
            "download_format" to downloadFormat,
            "is_new_export" to isNewExport,
        )

    class ExpensesExpensesReviewConfirmSelected(hasPersonal: Boolean) :
        AnalyticsEvent("has_personal" to hasPersonal)

    /**
     * The event name is "experiment" for every experiment, so only the name and variant params
     * tell them apart.
     */
    class Experiment(name: String, variant: String) :
        AnalyticsEvent("name" to name, "variant" to variant)

    class GraphsOpened(graph: String) : AnalyticsEvent("graph" to graph)

    class GraphsSelected(screen: String) : AnalyticsEvent("screen" to screen)

    class PaywallOpened(entryPoint: String, feature: String) :
        AnalyticsEvent("entry_point" to entryPoint, "feature" to feature)

    class PaywallPaywallOpened(entryPoint: String, feature: String) :
        AnalyticsEvent("entry_point" to entryPoint, "feature" to feature)

    class ReceiptsMatchedReceiptStateUpdated(state: String) : AnalyticsEvent("state" to state)

    class ReceiptsReceiptAttached(screen: String) : AnalyticsEvent("screen" to screen)

    class ReceiptsReceiptUploaded(source: Any?) : AnalyticsEvent("source" to source)

    class SettingsOpened(entrySource: String) : AnalyticsEvent("entry_source" to entrySource)

    class SummaryAddServiceMenuItemSelected(entryPoint: MenuEntryPoint) :
        AnalyticsEvent("entry_point" to entryPoint.menuEntryPoint)

    /**
     * Like SummaryAddServiceMenuItemSelected, records a property of the enum value rather than the
     * value itself.
     */
    class SummarySpendingReportSelected(period: Period2) : AnalyticsEvent("period" to period.period)

    class SummaryTransactionListOpened(type: TransactionListType) :
        AnalyticsEvent("type" to type.transactionListType)

    class UtilitiesInsightsDataFetched(count: Int) : AnalyticsEvent("count" to count)

    class UtilitiesInsightsFeedbackSelected(isUseful: Boolean) :
        AnalyticsEvent("is_useful" to isUseful)

    class VaultServiceConnected(entityKey: String, categoryGroup: String, category: String) :
        AnalyticsEvent(
            "entity_key" to entityKey,
            "category_group" to categoryGroup,
            "category" to category,
        ) {
        companion object factory {
            /**
             * Fills "category_group" with the institution's type and "category" with its group
             * primary key, the constructor's second and third arguments.
             */
            fun create(institution: app.account2.InstitutionEntity) = VaultServiceConnected(
                institution.getEntityKey(), institution.getInstitutionType(), institution.getGroupPrimaryKey(),
            )
        }
    }

    class VaultServiceSelected(entityKey: String, institutionType: Any?, groupPrimaryKey: Any?) :
        AnalyticsEvent(
            "entity_key" to entityKey,
            "institution_type" to institutionType,
            "group" to groupPrimaryKey,
        )

    /**
     * Records only whether a linked guest exists: params holds true or false under "linked_guest",
     * never the guest itself.
     */
    class CorporateAccountSelected(linkedGuest: Any?) :
        AnalyticsEvent("linked_guest" to (linkedGuest != null)) {
        companion object factory {
            /**
             * Builds the same event as the constructor, for callers that go through the companion
             * object.
             */
            operator fun invoke(linkedGuest: Any?) = CorporateAccountSelected(linkedGuest)
        }
    }

    class VaultAuthAndConnectSelected(entityKey: String, institutionType: String, groupPrimaryKey: String) :
        AnalyticsEvent(
            "entity_key" to entityKey,
            "institution_type" to institutionType,
            "group" to groupPrimaryKey,
        ) {
        companion object factory {
            /**
             * Lets VaultAuthAndConnectSelected(institution) build the event from an
             * InstitutionEntity. Its key, institution type and group primary key fill the three
             * params in that order.
             */
            operator fun invoke(institution: app.account2.InstitutionEntity) = VaultAuthAndConnectSelected(
                institution.getEntityKey(), institution.getInstitutionType(), institution.getGroupPrimaryKey(),
            )

            /**
             * Gives the same result as invoke, for callers that use create.
             */
            fun create(institution: app.account2.InstitutionEntity) = invoke(institution)
        }
    }
}
