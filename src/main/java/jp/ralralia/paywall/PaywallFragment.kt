/*
 * Runs a subscription paywall for one contextual feature: it loads plans from the billing client,
 * lets the user pick one, buys it, has the purchase validated and then syncs and closes the
 * activity. Plans flow from the billing client's plans LiveData through filterByLevel into the
 * view model, which publishes productResult for the binding to render. A selection comes back
 * through selectPlan into the view model's selectedPlan, which drives the highlight. A purchase
 * goes from startPurchase to one validation request per purchase, and a valid result leads to
 * savePurchaseTimestamp and then runSyncAndFinish. Billing errors, whether from the purchase
 * result or the client's error stream, all go through displayError.
 */
package jp.ralralia.paywall

import analytics.Analytics
import analytics.AnalyticsEvent
import android.content.SharedPreferences
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkManager
import app.billing.BillingClientManager
import app.billing.BillingError
import app.billing.PlanModel
import app.billing.PurchaseResult
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.config2.PrivacyPolicyUrl
import app.config2.viewBinding
import customtabs.CustomTabLauncher
import app.dialog.LoadingDialog
import app.dialog.LoadingDialogObserver
import app.dialog.errorDialogAction
import com.airbnb.mvrx.args as fragmentArgs
import javax.inject.Provider
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace
import java.time.LocalDateTime
import javax.inject.Inject
import jp.ralralia.core.PaywallArgs
import jp.ralralia.core.PaywallContextualFeature
import jp.ralralia.database.model.support.SubscriptionLevel
import jp.ralralia.network.client.model.ValidateSubscriptionRequest
import app.databinding.paywall.PaywallBindingBase as PaywallMainBinding
import jp.ralralia.sync.SyncCredentialsWorker
import jp.ralralia.sync.SyncGuestWorker
import kotlinx.coroutines.launch
import logging.Logger
import app.paywall.PaywallCallback
import app.paywall.filterByLevel
import jp.ralralia.ralralia.R
import app.prefs.PreferenceKey
import app.prefs.writeDateTime

/**
 * The binding gets this fragment through setViewState, which is how the layout can reach the
 * PaywallCallback methods startPurchase and selectPlan.
 */
class PaywallFragment :
    HiltPaywallFragment(R.layout.paywall_main),
    PaywallCallback
{
    // isDeepLink decides how the screen closes, feature picks the minimum level and the promo
    // item, and entryPoint is only reported to analytics.
    private val args: PaywallArgs by fragmentArgs()

    private val binding by viewBinding(PaywallMainBinding::bind)

    @Inject
    lateinit var workManagerProvider: Provider<WorkManager>

    // runSyncAndFinish resolves WorkManager through this provider with get() only at the moment
    // the sync chain is enqueued.
    @Inject
    lateinit var workManager: Provider<WorkManager>

    @Inject
    lateinit var remoteConfig: FirebaseRemoteConfig

    @Inject
    lateinit var billingClient: BillingClientManager

    @Inject
    lateinit var preferences: SharedPreferences

    @Inject
    lateinit var browserTab: CustomTabLauncher.Factory

    // Only its base URL is used, and it is opened as the terms page by openTermsOfService.
    @Inject
    lateinit var tosProvider: PrivacyPolicyUrl

    @Inject
    lateinit var analytics: Analytics

    // Scoped to this fragment; it holds selectedPlan, productResult, validationResult and loading,
    // which are all observed with the view lifecycle in onViewCreated.
    private val viewModel: PaywallViewModel by viewModels()

    // Every error is logged, including the silent ones; any other response code opens the generic
    // purchase error dialog.
    private fun displayError(error: BillingError) {
        Logger.warn(error.toString())

        // Response codes 1 and 4 are not reported to the user
        when (error.responseCode) {
            1, 4 -> return
            else -> {
                val action = DialogCommands.showDialog(
                    R.string.generic_error_title,
                    R.string.purchase_error_message
                )

                // Navigation throws IllegalArgumentException when the action cannot be reached
                // from the current destination, for example while a dialog is already showing, so
                // a second error is logged rather than crashing.
                try {
                    findNavController().navigate(action)
                } catch (e: IllegalArgumentException) {
                    Logger.error(e, "Navigation failed while showing error: $error")
                }
            }
        }
    }

    // Wired to restoreButton; it passes the paywall's minimum level in the bundle so the features
    // screen shows that level.
    private fun openFeatureDetails(level: SubscriptionLevel, view: View) {
        findNavController().navigate(
            R.id.action_paywall_to_features,
            PaywallFeaturesFragment.FeaturesArgs.createBundle(level)
        )
    }

    // Errors from the custom tab launcher are routed to the dialog action built on
    // childFragmentManager.
    private fun openTermsOfService(view: View) {
        browserTab.create(requireContext()).openUrl(
            Uri.parse(tosProvider.getBaseUrl()),
            true,
            childFragmentManager.errorDialogAction()
        )
    }

    private fun openHelpCenter(view: View) {
        Intercom.client().present(IntercomSpace.HelpCenter)
    }

    // The privacy URL comes from a string resource, while the terms URL comes from tosProvider.
    private fun openPrivacyPolicy(view: View) {
        browserTab.create(requireContext()).openUrl(
            Uri.parse(getString(R.string.privacy_policy_url)),
            true,
            childFragmentManager.errorDialogAction()
        )
    }

    // The close button takes the same exit as a validated purchase: first record the timestamp,
    // then sync and finish.
    private fun onContinueClicked(view: View) {
        savePurchaseTimestamp()
        runSyncAndFinish()
    }

    // Written only once: if the key already exists, later calls leave the earliest date in place,
    // so a second validation or a tap on close does not move it.
    private fun savePurchaseTimestamp() {
        if (!preferences.contains(PreferenceKey.UpgradePurchaseDate.value)) {
            Logger.debug("Saving purchase timestamp for review")
            preferences.writeDateTime(PreferenceKey.UpgradePurchaseDate, LocalDateTime.now())
        }
    }

    // A deep-linked paywall only pops itself off the back stack; no sync runs and the activity
    // stays open.
    private fun runSyncAndFinish() {
        if (args.isDeepLink) {
            findNavController().popBackStack()
            return
        }

        // With KEEP, while a chain named "worker:sync_guest" is still pending or running, this
        // request is dropped and the existing chain stays. The credentials worker runs only after
        // the guest worker succeeds.
        workManager.get()
            .beginUniqueWork(
                "worker:sync_guest",
                ExistingWorkPolicy.KEEP,
                OneTimeWorkRequest.from(SyncGuestWorker::class.java)
            )
            .then(OneTimeWorkRequest.from(SyncCredentialsWorker::class.java))
            .enqueue()
            .state
            .observe(
                viewLifecycleOwner,
                Observer {
                    // The observed state belongs to the enqueue operation, not to the workers, so
                    // the activity finishes once the chain is enqueued, while the sync keeps
                    // running in the background. IN_PROGRESS matches no branch and is ignored, and
                    // the completion event is tracked only on SUCCESS.
                    when (it) {
                        is Operation.State.SUCCESS -> {
                            analytics.track(AnalyticsEvent.PaywallSubscriptionCompleted)

                            activity?.finish()
                        }
                        is Operation.State.FAILURE -> {
                            activity?.finish()
                        }
                    }
                }
            )
    }

    // The span covers the whole string: for a 4-character label it spans 0 to 4.
    // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from being underlined.
    private fun underlinedText(resource: Int): CharSequence {
        val text = getString(resource)
        val spannable = SpannableString(text)
        spannable.setSpan(UnderlineSpan(), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    // With no selected plan it returns before tracking the subscribe event. The coroutine runs in
    // the view lifecycle scope, so it is cancelled if the view is destroyed during the billing
    // flow.
    override fun startPurchase() {
        val plan = viewModel.selectedPlan.value ?: run {
            Logger.warn("selectedPlan was null!?")
            return
        }
        analytics.track(AnalyticsEvent.PaywallSubscribeButtonSelected)

        viewLifecycleOwner.lifecycleScope.launch {
            val result = billingClient.launchPurchaseFlow(requireActivity(), plan)

            when (result) {
                is PurchaseResult.Success -> {
                    // Each purchase gets its own request carrying the package name, the first
                    // product ID of that purchase and its token, and each result arrives
                    // separately through validationResult.
                    for (purchase in result.purchases) {
                        viewModel.requestValidation(
                            ValidateSubscriptionRequest(
                                requireContext().packageName,
                                purchase.products.first(),
                                purchase.purchaseToken
                            )
                        )
                    }
                }
                is PurchaseResult.Failure -> {
                    displayError(result.error)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.info("On View Created")

        // This level drives the analytics event, the plan filter, the highlight colours, the
        // visible groups and most paywall items.
        val minimumLevel = args.feature.minimumLevel

        binding.setViewState(this)
        // Only Expenses tracks the Expenses visit event; every other level, Grow included, tracks
        // the Corporate one.
        when (minimumLevel) {
            SubscriptionLevel.Expenses ->
                analytics.track(AnalyticsEvent.PaywallVisitPaywallExpenses)
            else ->
                analytics.track(AnalyticsEvent.PaywallVisitPaywallCorporate)
        }
        analytics.track(
            AnalyticsEvent.PaywallPaywallOpened(
                args.entryPoint.value,
                args.feature.value
            )
        )
        // binding.plan holds the monthly plan, so visible is true when the monthly plan is
        // selected. Then the progress side is themed and selected and the overlay side is not;
        // selecting any other plan flips both pairs, so only one side is ever highlighted.
        viewModel.selectedPlan.observe(viewLifecycleOwner) {
            val visible = it == binding.plan
            applyThemeColors(binding.progressContainer, visible, minimumLevel.darkColorId)
            binding.recyclerHolder.setSelected(visible)
            applyThemeColors(binding.overlayContainer, !visible, minimumLevel.darkColorId)
            binding.viewModelHolder.setSelected(!visible)
        }
        viewModel.productResult.observe(viewLifecycleOwner) {
            Logger.info("Received product items: $it")
            when (it) {
                is PaywallState.Loaded -> {
                    it.paywallProductItems.let {
                        // The monthly plan becomes plan and the yearly plan becomes trialPlan; the
                        // highlight comparison above depends on this assignment.
                        binding.setPlan(it.monthly)
                        binding.setTrialPlan(it.yearly)

                        // An empty label is shown when the monthly plan has no free trial.
                        binding.setPriceLabel(
                            when {
                                it.monthly.hasFreeTrial ->
                                    getString(R.string.paywall_plans_trial, it.monthly.freeTrialDurationInDays)
                                else ->
                                    ""
                            }
                        )

                        // Both branches show the yearly savings; the trial wording adds the yearly
                        // trial length in days.
                        binding.setTrialLabel(
                            when {
                                it.yearly.hasFreeTrial ->
                                    getString(R.string.paywall_plans_trial_variable_growth_warning, it.yearlySavings.toString(), it.yearly.freeTrialDurationInDays)
                                else ->
                                    getString(R.string.paywall_billed_annually, it.yearlySavings.toString())
                            }
                        )

                        binding.priceGroup.visibility = when {
                            it.hasOriginalPrices -> View.VISIBLE
                            else -> View.GONE
                        }

                        // The sale title replaces titleText only when original prices exist;
                        // otherwise the layout's title stays.
                        if (it.hasOriginalPrices) {
                            val title = getString(R.string.paywall_growth_title_with_sale_price, it.originalMonthlyPrice, it.originalYearlyPrice)

                            binding.titleText.text = title
                        }

                        // The subscribe button is enabled here, only once plans have loaded.
                        binding.subscribeButton.isEnabled = true
                    }
                }
                is PaywallState.Failure -> {
                    // The overlay is hidden so that no plan area is left on screen without data
                    // behind the error dialog.
                    binding.overlayContainer.visibility = View.GONE
                    Logger.error(it.error)
                    val action = DialogCommands.showDialog(
                        R.string.generic_error_title,
                        R.string.product_loading_error_message
                    )

                    try {
                        findNavController().navigate(action)
                    } catch (e: IllegalArgumentException) {
                        Logger.error(e, "Navigation failed while showing error from the paywall product loading")
                    }
                }
            }
        }
        // Each emission from the billing client is filtered to minimumLevel before it reaches the
        // view model, so a later emission re-renders the plans.
        billingClient.getPlansLiveData().observe(viewLifecycleOwner) {
            viewModel.onProductsLoaded(it.filterByLevel(minimumLevel))
        }
        viewModel.validationResult.observe(viewLifecycleOwner) {
            Logger.info("Received subscription validation: $it")
            // Results other than Valid and Invalid match no branch and change nothing.
            when {
                it == SubscriptionValidation.ValidSubscription -> {
                    savePurchaseTimestamp()
                    runSyncAndFinish()
                }
                it == SubscriptionValidation.InvalidSubscription -> {
                    val action = DialogCommands.showDialog(
                        R.string.generic_error_title,
                        R.string.purchase_error_message
                    )

                    try {
                        findNavController().navigate(action)
                    } catch (e: IllegalArgumentException) {
                        Logger.error(e, "Navigation failed while showing error from the paywall subscription")
                    }
                }
            }
        }
        // The loading dialog instance is built once here and shown or hidden by the observer as
        // loading changes.
        viewModel.loading.observe(
            viewLifecycleOwner,
            LoadingDialogObserver(
                childFragmentManager,
                LoadingDialog.newInstance(
                    getString(R.string.synchronizing_message)
                )
            )
        )
        // Errors from this stream go through the same filter as purchase failures, so codes 1 and
        // 4 stay silent here too.
        billingClient.getErrorEventsLiveData().observe(viewLifecycleOwner) {
            displayError(it)
        }

        binding.restoreButton.setOnClickListener { openFeatureDetails(minimumLevel, it) }
        binding.termsButton.setOnClickListener { openTermsOfService(it) }
        binding.secondaryButton.setOnClickListener { openHelpCenter(it) }

        binding.restoreButton.text = underlinedText(R.string.dont_ask_me_again_button)
        binding.secondaryButton.text = underlinedText(R.string.paywall_help_center_link)
        // Grow shows only contentGroup, Corporate shows planGroup and loadingGroup, and Expenses
        // shows only loadingGroup.
        binding.contentGroup.visibility = when {
            args.feature.minimumLevel == SubscriptionLevel.Grow -> View.VISIBLE
            else -> View.GONE
        }
        binding.planGroup.visibility = when {
            args.feature.minimumLevel == SubscriptionLevel.Corporate -> View.VISIBLE
            else -> View.GONE
        }
        binding.loadingGroup.visibility = when {
            args.feature.minimumLevel != SubscriptionLevel.Grow -> View.VISIBLE
            else -> View.GONE
        }

        // Unlike the other links, this one is underlined with a paint flag rather than a span, so
        // the flag survives later text changes.
        binding.primaryButton.paintFlags = binding.primaryButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.primaryButton.setOnClickListener {
            openPrivacyPolicy(it)
        }

        // Used as an expression with no else, this when must cover every feature, so a new
        // PaywallContextualFeature needs a branch here. DataUpdates is matched by type and cast
        // explicitly to read displayName and frequency; the others are compared by equality.
        binding.setPaywallItem(
            when (args.feature) {
                PaywallContextualFeature.ExpensesHero ->
                    PaywallItem.PromoItem(requireContext())
                is PaywallContextualFeature.DataUpdates ->
                    PaywallItem.FrequencyItem(
                        requireContext(),
                        (args.feature as PaywallContextualFeature.DataUpdates).displayName,
                        (args.feature as PaywallContextualFeature.DataUpdates).frequency,
                        minimumLevel
                    )
                PaywallContextualFeature.DownloadTransactions ->
                    PaywallItem.LevelFeatureItem(requireContext(), minimumLevel)
                PaywallContextualFeature.ZensaRen ->
                    PaywallItem.ExpensesNoticeItem(requireContext(), minimumLevel)
                PaywallContextualFeature.DailyUpdates ->
                    PaywallItem.LevelSummaryItem(requireContext(), minimumLevel)
                PaywallContextualFeature.CreateClaim ->
                    PaywallItem.CorporateNoticeItem(requireContext(), minimumLevel)
                PaywallContextualFeature.AutoMatchedExpenses ->
                    PaywallItem.CorporateFooterItem(requireContext(), minimumLevel)
                PaywallContextualFeature.CorporateHero ->
                    PaywallItem.CorporateBannerItem(requireContext())
                PaywallContextualFeature.RefreshLimit ->
                    PaywallItem.PlanDetailItem(requireContext(), minimumLevel)
                PaywallContextualFeature.Onboarding ->
                    PaywallItem.SupportItem(requireContext(), minimumLevel)
                PaywallContextualFeature.PeriodicGrowReminder ->
                    PaywallItem.GrowSupportItem(requireContext())
                PaywallContextualFeature.SyreRoExpiration ->
                    PaywallItem.PlanItem(requireContext(), minimumLevel)
                PaywallContextualFeature.HistoricalData ->
                    PaywallItem.GrowActionItem(requireContext(), minimumLevel)
                PaywallContextualFeature.SubscriptionsOverview ->
                    PaywallItem.GrowSecurityItem(requireContext())
                PaywallContextualFeature.UtilitiesInsights ->
                    PaywallItem.GrowPrivacyItem(requireContext())
                PaywallContextualFeature.Budgets ->
                    PaywallItem.GrowNoticeItem(requireContext())
            }
        )

        // Hidden here, but its listener still takes the continue path if it is shown.
        binding.closeButton.visibility = View.GONE
        binding.closeButton.setOnClickListener { onContinueClicked(it) }
    }

    // The view model publishes the plan through selectedPlan, which reruns the highlight observer
    // in onViewCreated.
    override fun selectPlan(selectedPlan: PlanModel)
    {
        viewModel.selectPlan(selectedPlan)
    }
}
