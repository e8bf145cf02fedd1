/*
 * Turns a List<ListItem> into list rows: a no-result message, section headers, group rows, a
 * manual-account row and one row per institution. Group taps go to a relay that observers read
 * through groupSelectedStream. Institution taps go to a listener that logs the tap, then opens the
 * paywall, a corporate access check with guidance pages, OAuth linking or the credential form.
 * Corporate access checks are held in one disposable set shared by every listener, and that set is
 * cleared when a subscriber to groupSelectedStream disposes.
 */
package jp.ralralia.vault

import analytics.Analytics
import analytics.AnalyticsEvent
import android.content.Context
import android.view.View
import app.config.DataAvailabilityLoader
import app.account2.RequirementLevel
import com.airbnb.epoxy.TypedEpoxyController
import guidance.GuidanceNavigator
import app.institution.InstitutionRegistry
import jp.ralralia.aws.model.DataAvailabilityState
import jp.ralralia.core.InstitutionListViewMode
import jp.ralralia.core.NavigationFlag
import jp.ralralia.core.OAuthInstitutionType
import jp.ralralia.core.PaywallArgs
import jp.ralralia.core.PaywallContextualFeature
import app.account.store.ListItem
import app.config2.SyreRoRepository
import app.config2.NavigationIntentFactory
import app.paywall.checkFeatureAccess
import app.enums.Screen

/**
 * Epoxy controller for the institution list. Data is supplied via the base class TypedEpoxyController.setData(List<ListItem>) setter.
 */
class InstitutionListController(
  private val titleForManual: String,
  private val descriptionForManual: String,
  private val dataAvailabilityLoader: DataAvailabilityLoader,
  private val accessValidator: SyreRoRepository,
  private val router: NavigationIntentFactory,
  private val analytics: Analytics
) : TypedEpoxyController<List<ListItem>>() {

  /**
   * Emits a OneGroup with the institution type and name of each tapped group row.
   */
  val groupSelectedStream: io.reactivex.rxjava3.core.Observable<InstitutionListViewMode.OneGroup>
  /**
   * Only subscribers present at the moment of a tap receive it; taps with no subscriber are
   * dropped.
   */
  private val groupSelectedRelay = com.jakewharton.rxrelay3.PublishRelay.create<InstitutionListViewMode.OneGroup>()
  /**
   * Shared with every InstitutionClickListener so that corporate access checks still running can
   * be ended together.
   */
  private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

  init {
    // Clears the pending subscriptions once the stream is disposed.
    groupSelectedStream = groupSelectedRelay.doOnDispose { disposables.clear() }
  }

  /**
   * Rows keep the order of data, and each id or key is built from the item's fields so Epoxy can
   * match rows between rebuilds.
   */
  override fun buildModels(data: List<ListItem>) {
    if (data.isEmpty()) {
      val emptyModel = InstitutionListEmptyBindingModel()
      emptyModel.id("Empty")
      emptyModel.messageId(R.string.spa_vault_serviceselection_msg_nohitresult)
      add(emptyModel)
      return
    }

    for (rowData in data) {
      when (rowData) {
        is ListItem.CategoryHeader -> {
          val header = SectionHeaderModel()
          // The index serves as both the key suffix and the header's resource id, so index 5 gives
          // the key SectionHeader_5.
          header.key("SectionHeader_" + rowData.index)
          header.resourceId(rowData.index)
          add(header)
        }
        is ListItem.GroupHeader -> {
          val group = InstitutionListCategoryBindingModel()
          // For example, type bank and name A give the id Category_bank_A.
          group.id("Category_" + rowData.institutionType + "_" + rowData.name)
          group.currency(rowData.institutionType)
          group.title(rowData.name)
          group.subtitle(rowData.description)
          // Tapping a group only publishes it; any change of view is left to the stream's
          // subscriber.
          group.onClicked {
            groupSelectedRelay.accept(
              InstitutionListViewMode.OneGroup(rowData.institutionType, rowData.name))
          }
          add(group)
        }
        is ListItem.Footer -> {
          val manual = InstitutionListCategoryBindingModel()
          manual.id("ManualAccount")
          // The footer reuses the category row with the fixed value manual and the constructor's
          // title and description.
          manual.currency("manual")
          manual.title(titleForManual)
          manual.subtitle(descriptionForManual)
          manual.onClicked {view ->
            val context = view.context
            val intent = router.forManualAccountActivity(context)
            view.context.startActivity(intent)
          }
          add(manual)
        }
        is ListItem.InstitutionItem -> {
          val row = InstitutionRowModel()
          row.key(rowData.entityKey)
          row.institution(rowData)
          // Each build creates a new listener per row, holding this item and the shared
          // disposables.
          row.onClicked(InstitutionClickListener(rowData, dataAvailabilityLoader, accessValidator, disposables, router, analytics))
          add(row)
        }
      }
    }
  }

  private class InstitutionClickListener(
    private val institution: ListItem.InstitutionItem,
    private val dataAvailabilityLoader: DataAvailabilityLoader,
    private val accessValidator: SyreRoRepository,
    private val disposables: io.reactivex.rxjava3.disposables.CompositeDisposable,
    private val router: NavigationIntentFactory,
    private val analytics: Analytics
  ) : View.OnClickListener {
    /**
     * An institution uses OAuth only if it is enabled and its auth method is OAUTH; a disabled
     * OAuth institution falls to the credential form.
     */
    private fun requiresOAuth(institution: ListItem.InstitutionItem): Boolean {
      return institution.enabled && (institution.authType == InstitutionRegistry.AuthMethod.OAUTH)
    }

    /**
     * The tap is tracked before any branch, so taps that end at the paywall or a refused corporate
     * check are counted too.
     */
    override fun onClick(view: View) {
      val context = view.context

      // Track the selected service.
      analytics.track(AnalyticsEvent.VaultServiceSelected(institution.entityKey, institution.institutionType, institution.groupPrimaryKey))

      // Only non-corporate institutions are checked against data availability; corporate ones go
      // through the feature-access check instead.
      if (institution.institutionType != InstitutionRegistry.InstitutionType.CORPORATE.value) {
        val priceMap = dataAvailabilityLoader.getAvailability()

        // Availability of the first tag.
        val dataAvailability = institution.tags
          .map {priceMap[it] }
          .firstOrNull() ?: priceMap["*"]!! // Fallback to defaults.
        // Only the first tag counts. For tags [a, b] where the map holds b but not a, the value
        // comes from the "*" entry, not from b. With no tags, "*" is also used, and a missing "*"
        // entry throws.
        val availability = dataAvailability.toAvailability()

        // Paid-only data for users without access: show the paywall.
        if (institution.enabled && !accessValidator.isAvailableAt() && availability is DataAvailabilityState.PaidOnly) {
          // The paywall opens only for an enabled institution whose data is PaidOnly when the user
          // lacks access. Its message takes the paid tier's refresh count, which also picks the
          // plural form, and its period text. Returning afterwards skips login.
          context.startActivity(router.forPaywallActivity(context, PaywallArgs(
            feature = PaywallContextualFeature.DataUpdates(institution.displayName,
              context.getString(
                R.string.spa_payw_trigger_msg_dataupdate,
                context.resources.getQuantityString(
                  R.plurals.data_update_count,
                  availability.paid.refreshFrequency,
                  availability.paid.refreshFrequency),
                context.getString(availability.paid.periodicityResId))),
            entryPoint = Screen.ServiceList,
            navigateTo = NavigationFlag.VaultExpensiveInstitutions
          )))
          return
        }
      } else {
        // Corporate. Request feature access.
        val disp = accessValidator.checkFeatureAccess(context, PaywallContextualFeature.CorporateHero, Screen.ServiceList).subscribe(
          { openInstitutionFlow(context, view) },
          { error: Throwable ->
            timber.log.Timber.w(error, "Didn't corporate access. Couldn't open ${institution.displayName}.")
          })
        // Wrapping the subscription lets the shared set dispose it. On success the flow continues
        // in openInstitutionFlow; on error it only logs and opens nothing.
        disposables.add(io.reactivex.rxjava3.disposables.Disposable.fromAction(disp::dispose))
        // This return keeps the login step below for non-corporate institutions only.
        return
      }

      if (requiresOAuth(institution)) {
        startOAuthLogin(context, institution)
      } else {
        startInstitutionLogin(context, institution)
      }
    }

    /**
     * Runs only after corporate access is granted, and needs the view because guidance pages
     * navigate through its NavController.
     */
    private fun openInstitutionFlow(context: Context, view: View) {
      if (requiresOAuth(institution)) {
        startOAuthLogin(context, institution)
      } else {
        // Institutions with certificate support show a guidance page first.
        if (institution.certificateSupportType == RequirementLevel.Required) {
          // Required certificate support opens the web guidance page, and Optional opens the
          // guidance page titled with the display name. Both return without starting login.
          GuidanceNavigator.navigate(
            androidx.navigation.Navigation.findNavController(view),
            VaultScenario.CORPORATE_WEB_GUIDANCE,
            CorporateInstitutionWebGuidanceNavArgs(institution.id))
          return
        } else if (institution.certificateSupportType == RequirementLevel.Optional) {
          GuidanceNavigator
            .navigateWithTitle(androidx.navigation.Navigation.findNavController(view), VaultScenario.CORPORATE_GUIDANCE,
            CorporateInstitutionGuidanceNavArgs(institution.id),
            institution.displayName,
        )
          return
        }

        // Any other certificate support level goes straight to the credential form.
        startInstitutionLogin(context, institution)
      }
    }

    private fun startInstitutionLogin(context: Context, institution: ListItem.InstitutionItem) {
      context.startActivity(InputCredentialIntents.createIntent(
        context,
        institution.id,
        institution.entityKey,
        institution.institutionType))
    }

    private fun startOAuthLogin(context: Context, institution: ListItem.InstitutionItem) {
      // The institution is linked by its id as a new OAuth institution.
      context.startActivity(router.forOAuthLinkActivity(context, OAuthInstitutionType.NewInstitution(institution.id)))
    }
  }
}
