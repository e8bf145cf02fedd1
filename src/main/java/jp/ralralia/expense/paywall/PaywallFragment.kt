/*
 * Shows a subscription paywall that loads plan prices, lets the user choose monthly or yearly,
 * runs a Play Billing purchase and sends the resulting token to the view model for validation.
 * Billing product details feed viewModel.requestPlans, and the resulting details state fills the
 * bound layout. Plan choices go through viewModel.selectPlan and return through selectedPlan to
 * update the selection marks. Once validation succeeds, purchase state is synced and a guest sync
 * job is queued before the activity closes. The contextual feature argument picks the carousel
 * content, and for some features it rearranges the layout into a hero form.
 */
package jp.ralralia.expense.paywall

import analytics.Analytics
import analytics.AnalyticsEvent
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.net.toUri
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkManager
import billing.BillingError
import billing.Plan
import billing.PlayBilling
import billing.PurchaseResult
import browser.BrowserTab
import com.android.billingclient.api.BillingClient
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import common.dp
import fragmentargs.fragmentArgs
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace
import javax.inject.Inject
import jp.ralralia.core.PaywallArgs
import jp.ralralia.core.PaywallContextualFeature
import jp.ralralia.core.fragmentBinding
import jp.ralralia.database.model.support.SubscriptionLevel
import jp.ralralia.expenses.R
import jp.ralralia.expenses.databinding.PaywallMainBinding
import jp.ralralia.network.client.model.ValidateSubscriptionRequest
import jp.ralralia.sync.SyncGuestWorker
import kotlinx.coroutines.launch
import logging.Logger
import plans.PlanSelectionListener
import progress.ProgressDialog
import progress.ProgressDialogObserver
import progress.dialogHost
import subscriptions.PurchaseSync
import terms.TosProvider
import common.R as CommonR

/**
 * Acts as the PlanSelectionListener for the bound layout, because onViewCreated calls
 * binding.setListener(this), so plan option and subscribe clicks arrive at onPlanSelected and
 * onPurchase.
 */
internal class PaywallFragment : BasePaywallFragment(R.layout.paywall_main), PlanSelectionListener {
    /**
     * Holds selectedPlan, details, plans and validationResults, which are all observed in
     * onViewCreated with the view lifecycle.
     */
    private val viewModel: PaywallViewModel by viewModels()

    /**
     * Supplies the feature (its level decides which plans are requested), the analytics entry
     * point, and isDeepLink, which changes how the screen finishes.
     */
    private val args: PaywallArgs by fragmentArgs()

    @Inject
    internal lateinit var browserTab: BrowserTab.Factory

    @Inject
    internal lateinit var tosProvider: TosProvider

    @Inject
    internal lateinit var analytics: Analytics

    @Inject
    internal lateinit var workManagerLegacy: ch.a_2<WorkManager>

    /**
     * Read through get() only in syncGuestThenFinish to queue the guest sync.
     */
    @Inject
    internal lateinit var workManager: ch.a_2<WorkManager>

    /**
     * sync() is called only after the view model reports a successful validation.
     */
    @Inject
    internal lateinit var revenueCat: PurchaseSync

    /**
     * Only the DailyUpdates branch reads a flag from here.
     */
    @Inject
    internal lateinit var remoteConfig: FirebaseRemoteConfig

    @Inject
    internal lateinit var billingClient: PlayBilling

    private val binding: PaywallMainBinding by fragmentBinding(PaywallMainBinding::bind)

    /**
     * If no plan has been selected yet, nothing is tracked and no purchase starts. The billing
     * call runs in the view lifecycle scope, so it is cancelled if the view is destroyed during
     * the flow.
     */
    override fun onPurchase() {
        val selectedPlan = viewModel.selectedPlan.value
        if (selectedPlan == null) {
            Logger.warn("selectedPlan was null!?")
            return
        }
        analytics.track(AnalyticsEvent.PurchaseStarted)
        viewLifecycleOwner.lifecycleScope.launch {
            // On success, the validation request carries this app's package name, the first
            // product id on the purchase and its token, so a purchase with several products sends
            // only the first. Failures go through the same handleError that the billing errors
            // stream uses.
            when (val r = billingClient.purchase(requireActivity(), selectedPlan)) {
                is PurchaseResult.Success ->
                    viewModel.requestValidation(
                        ValidateSubscriptionRequest(
                            requireContext()
                                .packageName,
                            r
                                .purchase
                                .products
                                .first(),
                            r
                                .purchase
                                .purchaseToken,
                        ),
                    )

                is PurchaseResult.Failure ->
                    handleError(r.error)
            }
        }
    }

    /**
     * Only records the choice; the row highlighting changes when selectedPlan emits back to the
     * observer in onViewCreated.
     */
    override fun onPlanSelected(selectedPlan: Plan) {
        viewModel.selectPlan(selectedPlan)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // This level chooses the viewed event, the plans requested from billing, the corporate
        // note and several carousel variants.
        val subscriptionLevel = args.feature.level

        binding.setListener(this)
        // The Expenses level has its own viewed event, and every other level shares PaywallViewed.
        // Both events fire each time the view is created.
        analytics.track(
            when (subscriptionLevel) {
                SubscriptionLevel.Expenses -> AnalyticsEvent.ExpensesPaywallViewed
                else -> AnalyticsEvent.PaywallViewed
            },
        )
        analytics.track(AnalyticsEvent.PaywallOpened(args.entryPoint.value, args.feature.value))

        viewModel.selectedPlan.observe(viewLifecycleOwner) {
            val selectedPlan =
                it
                    .productDetails
                    .productId
            // Monthly versus yearly is decided by a substring match on the product id: an id such
            // as "premium_monthly" marks the monthly row, and any id without "monthly" marks the
            // yearly row.
            val monthly = "monthly" in selectedPlan
            binding.monthlyPlan.markSelected(monthly)
            binding.monthlyPlanOption.setSelected(monthly)
            binding.yearlyPlan.markSelected(!monthly)
            binding.yearlyPlanOption.setSelected(!monthly)
        }

        viewModel.details.observe(viewLifecycleOwner) {
            // The subscribe button is enabled only in this Loaded branch.
            if (it is PlanDetailsState.Loaded) {
                val details = it.details
                val regularPlan = details.regularPlan
                val promoPlan = details.promoPlan
                binding.setRegularPlan(regularPlan)
                binding.setPromoPlan(promoPlan)
                // The trial line stays blank when the regular plan has no free trial.
                binding.setRegularPlanTrial(
                    if (regularPlan.hasFreeTrial) {
                        getString(
                            CommonR.string.paywall_trial_days,
                            regularPlan.freeTrialDays,
                        )
                    } else {
                        ""
                    },
                )
                // The promo description uses the with-trial template, which takes the discount and
                // the trial days, when the promo plan has a trial; otherwise it uses the template
                // that takes only the discount.
                binding.setPromoPlanDescription(
                    if (promoPlan.hasFreeTrial) {
                        getString(
                            CommonR.string.paywall_promo_with_trial,
                            details.discount.toString(),
                            promoPlan.freeTrialDays,
                        )
                    } else {
                        getString(
                            CommonR.string.paywall_promo,
                            details.discount.toString(),
                        )
                    },
                )
                // The intro offer text is set only when an offer exists; otherwise the container
                // is hidden and its old text stays unseen.
                binding.introOfferContainer.isGone =
                    !details.hasIntroOffer
                if (details.hasIntroOffer) {
                    binding.introOfferText.text =
                        getString(
                            CommonR.string.paywall_intro_offer,
                            details.introOfferPrice,
                            details.introOfferPeriod,
                        )
                }
                binding.subscribeButton.isEnabled = true
            } else if (it is PlanDetailsState.Failed) {
                // On a load failure the plan summary is hidden, the error is logged and the user
                // is sent to the load error screen.
                binding.planSummary.isGone = true
                Logger.error(it.error)
                val action =
                    PaywallFragmentDirections.actionToError(
                        CommonR.string.paywall_error_title,
                        CommonR.string.paywall_load_error_message,
                    )
                findNavController().navigate(action)
            }
        }

        // Each product details emission from billing requests plans again for the same level, so
        // the details state follows billing updates.
        billingClient.productDetails().observe(viewLifecycleOwner) {
            viewModel.requestPlans(subscriptionLevel, it)
        }

        // Success syncs purchase state, then runs the guest sync and finish path. Failure shows
        // the purchase error screen rather than the load error screen.
        viewModel.validationResults.observe(viewLifecycleOwner) {
            when (it) {
                ValidationResult.Success -> {
                    revenueCat.sync()
                    syncGuestThenFinish()
                }

                ValidationResult.Failure ->
                    findNavController().navigate(
                        PaywallFragmentDirections.actionToError(
                            CommonR.string.paywall_error_title,
                            CommonR.string.paywall_purchase_error_message,
                        ),
                    )
            }
        }

        // Updates from plans drive a ProgressDialogObserver that holds a loading dialog in the
        // child fragment manager.
        viewModel.plans.observe(
            viewLifecycleOwner,
            ProgressDialogObserver(childFragmentManager, ProgressDialog.newInstance(getString(CommonR.string.loading))),
        )
        // Errors reported by billing outside a purchase call are filtered by response code in the
        // same way as purchase failures.
        billingClient.errors().observe(viewLifecycleOwner, ::handleError)

        // The features screen receives the same subscription level, so it describes the plan being
        // sold.
        binding.featuresLink.setOnClickListener {
            findNavController().navigate(
                R.id.action_paywall_to_features,
                PaywallFeaturesFragment.Args.create(subscriptionLevel),
            )
        }
        binding.termsLink.setOnClickListener {
            browserTab
                .create(requireContext())
                .open(
                    tosProvider.termsUrl().toUri(),
                    true,
                    childFragmentManager.dialogHost(),
                )
        }
        binding.helpCenterLink.setOnClickListener {
            // Opens the Intercom help center space.
            Intercom.Companion.client().present(IntercomSpace.HelpCenter)
        }
        // These links are underlined with a span across the whole string, while infoLinkButton
        // below uses the paint flag instead.
        binding.featuresLink.text = underlined(CommonR.string.paywall_features_link)
        binding.helpCenterLink.text = underlined(CommonR.string.paywall_help)

        // The corporate note is visible only for the Corporate level.
        binding.corporateNote.isGone = args.feature.level != SubscriptionLevel.Corporate
        binding.infoLinkButton.apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener {
                browserTab
                    .create(requireContext())
                    .open(
                        getString(CommonR.string.paywall_info_url).toUri(),
                        true,
                        childFragmentManager.dialogHost(),
                    )
            }
        }

        // Onboarding, RefreshLimit, and DailyUpdates when its flag is on call adjustForHeroLayout
        // before the carousel is built; every other feature keeps the default layout.
        val carouselItems =
            when (val feature = args.feature) {
                PaywallContextualFeature.Onboarding -> {
                    adjustForHeroLayout()
                    // This must follow adjustForHeroLayout, which hides the onboarding header;
                    // Onboarding is the only case that shows it again.
                    binding.onboardingHeader.isVisible = true
                    FeatureCarousel.Onboarding(requireContext())
                }

                PaywallContextualFeature.ZensaRen -> FeatureCarousel.ZensaRen(requireContext(), subscriptionLevel)
                PaywallContextualFeature.HistoricalData -> FeatureCarousel.HistoricalData(requireContext())
                PaywallContextualFeature.CreateClaim ->
                    FeatureCarousel.CreateClaim(
                        requireContext(),
                        subscriptionLevel,
                    )

                PaywallContextualFeature.CorporateHero -> FeatureCarousel.CorporateHero(requireContext())
                PaywallContextualFeature.ExpensesHero -> FeatureCarousel.ExpensesHero(requireContext())
                is PaywallContextualFeature.DataUpdates ->
                    FeatureCarousel.DataUpdates(requireContext(), feature.displayName, feature.frequency)
                PaywallContextualFeature.RefreshLimit -> {
                    // RefreshLimit requires the host activity to be a PaywallActivity, because it
                    // is cast here before the title is set.
                    adjustForHeroLayout()
                    (requireActivity() as PaywallActivity).supportActionBar?.z(getString(CommonR.string.paywall_refresh_limit_title))
                    FeatureCarousel.RefreshLimit(requireContext())
                }

                PaywallContextualFeature.DownloadTransactions ->
                    FeatureCarousel.DownloadTransactions(requireContext(), subscriptionLevel)
                PaywallContextualFeature.DailyUpdates -> {
                    // The flag decides whether the hero layout is applied. The experiment event
                    // records "new" or "old" on every view creation, so the exposure matches what
                    // was shown.
                    val showFeaturesFirst = remoteConfig.getBoolean("paywall_show_grow_redesign_plan_features_to_top")
                    if (showFeaturesFirst) {
                        adjustForHeroLayout()
                    }
                    analytics.track(
                        AnalyticsEvent.Experiment(
                            "paywall_show_grow_redesign_plan_features_to_top",
                            if (showFeaturesFirst) "new" else "old",
                        ),
                    )
                    FeatureCarousel.DailyUpdates(requireContext(), subscriptionLevel)
                }

                PaywallContextualFeature.AutoMatchedExpenses ->
                    FeatureCarousel.AutoMatchedExpenses(requireContext(), subscriptionLevel)
            }

        binding.setCarousel(carouselItems)
    }

    /**
     * Deep-link entries only call the nav controller and return without queuing the guest sync.
     * Otherwise the work is unique under "worker:sync_guest" with KEEP, so if a job with that name
     * is already pending, the new request is dropped.
     */
    private fun syncGuestThenFinish() {
        if (args.isDeepLink) {
            findNavController().d0()
            return
        }
        workManager
            .get()
            .enqueueUniqueWork(
                "worker:sync_guest",
                ExistingWorkPolicy.KEEP,
                OneTimeWorkRequest.from(SyncGuestWorker::class.java),
            ).state
            .observe(viewLifecycleOwner) {
                // The observed Operation state reports whether enqueueing finished, not whether
                // the worker ran. SUCCESS tracks GuestSynced and closes the activity, FAILURE
                // closes it without tracking, and IN_PROGRESS is ignored until a final state
                // arrives.
                when (it) {
                    is Operation.State.SUCCESS -> {
                        analytics.track(AnalyticsEvent.GuestSynced)
                        activity?.finish()
                    }

                    is Operation.State.FAILURE -> activity?.finish()
                }
            }
    }

    /**
     * The span runs from 0 to length, so the entire resource string is underlined.
     */
    private fun underlined(resource: Int) =
        SpannableString(
            getString(
                resource,
            ),
        ).apply {
            setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

    /**
     * Each icon becomes 20dp square with a 16dp top margin, and its left, right and bottom margins
     * are kept. Each icon's layout params must be ConstraintLayout.LayoutParams for the cast to
     * succeed.
     */
    private fun setIconSizes(iconViews: List<ImageView>) =
        iconViews.forEach {
            it.layoutParams =
                (it.layoutParams as ConstraintLayout.LayoutParams)
                    .apply {
                        height = 20.dp
                        width = 20.dp
                        setMargins(leftMargin, 16.dp, rightMargin, bottomMargin)
                    }
        }

    private fun handleError(it: BillingError) {
        // Every billing error is logged before the response code decides whether the user sees
        // anything.
        Logger.warn(it.toString())
        // Cancelled purchases and unavailable items show no error dialog.
        when (it.responseCode) {
            BillingClient.BillingResponseCode.USER_CANCELED,
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
            -> {}

            else -> {
                // Any other response code opens the shared purchase error screen, whether the
                // error came from a purchase attempt or from the billing errors stream.
                findNavController()
                    .navigate(
                        PaywallFragmentDirections.actionToError(
                            CommonR.string.paywall_error_title,
                            CommonR.string.paywall_purchase_error_message,
                        ),
                    )
            }
        }
    }

    /**
     * Hides the onboarding header and plan summary, pulls the features title up, re-anchors three
     * views, shrinks the feature icons and relabels the subscribe button. Onboarding shows the
     * header again afterwards.
     */
    private fun adjustForHeroLayout() {
        binding.onboardingHeader.isGone = true
        binding.planSummary.isGone = true
        (binding.featuresTitle.layoutParams as ConstraintLayout.LayoutParams)
            .apply {
                this.setMargins(leftMargin, 16.dp, rightMargin, bottomMargin)

                // The params are assigned back so that the changed top margin is requested in the
                // next layout pass.
                binding.featuresTitle.layoutParams = this
                (binding.featuresTitle.parent as ConstraintLayout).apply {
                    val parentLayout = this

                    ConstraintSet()
                        .apply {
                            // Cloning the live layout first means applyTo changes only the three
                            // connections below, and every other constraint keeps its current
                            // value.
                            parentLayout.let { layout -> this.clone(layout) }
                            // The plans title is placed below the intro offer text, the plan
                            // summary below the features link, and the plans footer 24dp below the
                            // yearly plan.
                            connect(
                                binding.plansTitle
                                    .getId(),
                                ConstraintSet.TOP,
                                binding.introOfferText
                                    .getId(),
                                ConstraintSet.BOTTOM,
                            )
                            connect(
                                binding.planSummary
                                    .getId(),
                                ConstraintSet.TOP,
                                binding.featuresLink
                                    .getId(),
                                ConstraintSet.BOTTOM,
                            )
                            connect(
                                binding.plansFooter
                                    .getId(),
                                ConstraintSet.TOP,
                                binding.yearlyPlan
                                    .getId(),
                                ConstraintSet.BOTTOM,
                                24.dp,
                            )
                        }.applyTo(parentLayout)
                }
            }
        // Applies to all seven feature icons in the layout, which are resized together.
        setIconSizes(
            listOf(
                binding.firstFeatureIcon,
                binding.secondFeatureIcon,
                binding.thirdFeatureIcon,
                binding.fourthFeatureIcon,
                binding.fifthFeatureIcon,
                binding.sixthFeatureIcon,
                binding.seventhFeatureIcon,
            ),
        )
        // Hero layouts replace the subscribe button label with the paywall_subscribe string.
        binding.subscribeButton.text = getString(CommonR.string.paywall_subscribe)
    }
}
