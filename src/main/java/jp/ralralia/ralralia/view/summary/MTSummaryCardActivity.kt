/*
 * Hosts the summary screen: a bottom navigation bar drives a pager that cannot be swiped, and each
 * tab gets its own toolbar colours, title, status bar and options menu. The selected tab is saved
 * and restored across recreation. A remote-config flag gates refreshing. WorkManager results feed
 * three MutableStateFlows, which spin the refresh icon and open a refresh-limit paywall after a
 * user tap. Actions from two unlock sequencers are merged and routed to paywall screens, guest
 * sync work or an in-app review prompt; reopenRealm starts those sequencers once the database is
 * ready. A badge on the spending tab follows an unseen-notifications count kept in awsManager. Rx
 * subscriptions live in disposables2 until onDestroy.
 */
package jp.ralralia.ralralia.view.summary

import app.lifecycle.UserInfoAccessibleChecker
import app.security.SignedOutState
import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorRes
import androidx.appcompat.widget.Toolbar
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import jp.ralralia.ralralia.R
import app.config.CognitoDatasetStore
import app.groupsummary.SummaryBalancesFragment as BalancesFragment
import cards.SummaryPagerAdapter
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.di.AppInfo
import jp.ralralia.ralralia.R as CommonR
import app.config2.NavigationIntentFactory
import databinding.SummaryCardActivityBinding
import app.di.SyncWorkerScheduler
import app.devicetoken.DeviceTokenManager
import analytics.AnalyticsEvent
import app.core.BackInterceptingFragment as BackHandlingFragment
import app.institution.InstitutionRegistry
import jp.ralralia.core.InstitutionListViewMode
import jp.ralralia.core.PaywallArgs
import jp.ralralia.core.PaywallContextualFeature
import jp.ralralia.ralralia.view.summary.points.SummaryPointFragment
import jp.ralralia.sync.SyncGuestWorker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import jp.ralralia.ralralia.R as NotificationR
import app.prefs.PreferenceKey
import app.prefs.writeBoolean
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import app.spending.BudgetSpendingFragment
import app.enums.Screen as EntrySource
import app.enums.MenuEntryPoint
import jp.ralralia.ralralia.R as UiR
import app.resources3.setLightSystemBars
import app.resources3.statusBarHeight
import app.paywall2.PaywallTrigger
import app.paywall2.UnlockActionSequencer
import unlock.VaultDismissActionSequencer
import javax.inject.Inject
import dagger.Lazy
import timber.log.Timber

/**
 * Extends SummaryBaseActivity, which supplies the analyticsTracker, passcodeManager, toolbar,
 * isDatabaseReady and reopenRealm members used here.
 */
class MTSummaryCardActivity : SummaryBaseActivity() {
    companion object {
        /**
         * Bundle key that onSaveInstanceState writes and onCreate reads, holding the
         * bottom-navigation item id that is selected.
         */
        private const val SELECTED_TAB_ID: String = "SelectedTabId"
    }

    @Inject
    lateinit var deviceTokenManager: DeviceTokenManager

    @Inject
    lateinit var awsManager: CognitoDatasetStore

    @Inject
    lateinit var userInfoAccessibleChecker: UserInfoAccessibleChecker

    @Inject
    lateinit var router: NavigationIntentFactory

    @Inject
    lateinit var dataSyncManager: SyncWorkerScheduler

    /**
     * Wrapped in dagger Lazy, so the WorkManager instance is resolved on the first get() call and
     * every later get() returns that same instance.
     */
    @Inject
    lateinit var worker: Lazy<WorkManager>

    /**
     * The balances_screen_show_refresh_button flag is checked in onCreate, in onCreateOptionsMenu
     * and inside the refresh-work observer; when it is false, the refresh item is hidden and
     * neither refresh state flow is updated.
     */
    @Inject
    lateinit var remoteConfig: FirebaseRemoteConfig

    @Inject
    lateinit var preferences: SharedPreferences

    @Inject
    lateinit var appInfo: AppInfo

    /**
     * Assigned by setContentView in onCreate; the menu, back-press, inset and save-state code all
     * assume onCreate has already run.
     */
    lateinit var binding: SummaryCardActivityBinding

    @Inject
    lateinit var unlockActionSequencer: UnlockActionSequencer

    @Inject
    lateinit var vaultDismissActionSequencer: VaultDismissActionSequencer

    /**
     * Remembers the last refresh item found by onCreateOptionsMenu; a later menu without that item
     * leaves the old reference in place.
     */
    var refreshMenuItem: MenuItem? = null
        private set

    // Set when the user taps refresh; cleared once the refresh-limit paywall is opened.
    private var refreshPending = false
    /**
     * Written by the combine collector in startRefreshAnimation and read by the animator's repeat
     * listener; setting it to false lets the current turn finish before the spin stops.
     */
    private var animating = false
    /**
     * Both jobs are kept so that each menu rebuild cancels the previous collectors before
     * launching new ones on the same flows.
     */
    private var refreshAnimationJob: Job? = null
    private var refreshLimitJob: Job? = null
    private val disposables2 = CompositeDisposable()
    /**
     * True while any work tagged "refresh" is RUNNING or ENQUEUED; it is only fed when the
     * remote-config flag is on.
     */
    private val balancesTabState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * True when the selected bottom item is balances_screen; it starts true because balances is
     * the default tab.
     */
    private val navigationState: MutableStateFlow<Boolean> = MutableStateFlow(true)
    /**
     * True when any info of the unique work worker:sync_refresh_all reports can_update as true in
     * its output; handleRefreshLimit reacts to changes.
     */
    private val pointsTabState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collection starts before the layout is inflated; dispatchUnlockAction only starts
        // activities, enqueues work or requests a review, and never touches binding.
        observeUnlockActions()

        binding = DataBindingUtil.setContentView(this, R.layout.summary_card_activity)

        // Transparent to match the balances tab, which is the default; selectTab then sets the
        // colour for whichever tab is shown.
        setStatusBarColor(UiR.color.m_transparent_color)

        title = ""

        // The device token is refreshed each time the stored data becomes accessible. The
        // subscription lasts until onDestroy.
        userInfoAccessibleChecker.getSessionEvents().filter {
            it is SignedOutState
        }.subscribe {
            deviceTokenManager.updateToken()
        }.addTo(disposables2)

        binding.pager.apply {
            isUserInputEnabled = false
            adapter = SummaryPagerAdapter(this@MTSummaryCardActivity)
        }

        if (remoteConfig.getBoolean("balances_screen_show_refresh_button")) {
            worker.get().getWorkInfosByTagLiveData("refresh").observe(this) {
                // Example: a list holding one ENQUEUED and one SUCCEEDED info gives true; an empty
                // list gives false.
                balancesTabState.update { _ ->
                    it.any { workInfo ->
                        workInfo.state == WorkInfo.State.RUNNING || workInfo.state == WorkInfo.State.ENQUEUED
                    }
                }
            }
        }

        observeRefreshWorker()

        // Pushes the toolbar below the status bar, since the status bar can be transparent, and
        // pads the pager bottom by the stable bottom inset; the insets are returned unconsumed.
        binding.root.setOnApplyWindowInsetsListener { _, windowInsets ->
            binding.toolbar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = windowInsets.statusBarHeight
            }
            binding.pager.updatePadding(bottom = windowInsets.stableInsetBottom)
            windowInsets
        }

        // Uses the menu item's order as the pager index, so the menu order must match the page
        // order of SummaryPagerAdapter; setCurrentItem with false jumps without a scroll
        // animation.
        val selectTab: (menuItem: MenuItem) -> Unit = {
            binding.pager.setCurrentItem(it.order, false)
            val useDarkStatusBar: Boolean
            val backgroundColor =
                when (it.itemId) {
                    R.id.first_screen -> {
                        setStatusBarColor(UiR.color.m_primary_bg)
                        useDarkStatusBar = true
                        getColor(UiR.color.m_primary_bg)
                    }
                    R.id.balances_screen -> {
                        setStatusBarColor(UiR.color.m_transparent_color)
                        useDarkStatusBar = false
                        getColor(android.R.color.transparent)
                    }
                    R.id.points_screen -> {
                        setStatusBarColor(UiR.color.m_primary_bg)
                        useDarkStatusBar = true
                        getColor(android.R.color.transparent)
                    }
                    R.id.insights_screen -> {
                        setStatusBarColor(UiR.color.points_color_primary)
                        useDarkStatusBar = false
                        getColor(UiR.color.points_color_primary)
                    }
                    R.id.spending_screen -> {
                        setStatusBarColor(UiR.color.m_primary_bg)
                        useDarkStatusBar = true
                        getColor(UiR.color.m_primary_bg)
                    }
                    else -> {
                        // Any item id without a branch in both when blocks throws, so a new menu
                        // item crashes on selection until both blocks handle it.
                        throw IllegalArgumentException("${it.itemId} is not allowed here.")
                    }
                }

            val titleTextColor =
                when (it.itemId) {
                    R.id.first_screen -> {
                        setTitle(UiR.string.first_tab)
                        getColor(UiR.color.m_primary_light_bg)
                    }
                    R.id.balances_screen -> {
                        setTitle("")
                        getColor(UiR.color.m_primary_blue_color)
                    }
                    R.id.points_screen -> {
                        setTitle("")
                        getColor(UiR.color.m_primary_light_bg)
                    }
                    R.id.insights_screen -> {
                        setTitle(UiR.string.mt_account_card_points)
                        getColor(UiR.color.m_primary_blue_color)
                    }
                    R.id.spending_screen -> {
                        setTitle(UiR.string.account_activity)
                        // Selecting spending stores "0", which the observer in
                        // observeUnseenNotifications parses to 0 when observeValue emits, and it
                        // then removes the badge.
                        awsManager.putValue("unseen_notifications_count", "0")
                        getColor(UiR.color.m_primary_light_bg)
                    }
                    else -> {
                        throw IllegalArgumentException("${it.itemId} is not allowed here.")
                    }
                }

            toolbar?.let { t: Toolbar ->
                t.setBackgroundColor(backgroundColor)
                t.setTitleTextColor(titleTextColor)
            }

            window.setLightSystemBars(useDarkStatusBar)

            binding.root.requestApplyInsets()
        }

        // navigationState is updated before selectTab, so the refresh spin condition turns false
        // as soon as the user leaves balances; returning true accepts the selection.
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            navigationState.update { _ -> item.itemId == R.id.balances_screen }
            selectTab(item)
            true
        }

        // Reselection re-applies the styling only and leaves navigationState unchanged.
        binding.bottomNavigation.setOnItemReselectedListener {
            selectTab(it)
        }

        // Falls back to balances_screen on first launch or when the key is missing; assigning
        // selectedItemId makes one of the listeners above run selectTab.
        val selectedTabId = savedInstanceState?.getInt(SELECTED_TAB_ID, R.id.balances_screen) ?: R.id.balances_screen
        binding.bottomNavigation.selectedItemId = selectedTabId

        observeUnseenNotifications()
    }

    /**
     * The stored string (default "0") goes through toInt; a non-numeric value throws inside map,
     * reaches the error callback, gets logged, and ends the subscription.
     */
    private fun observeUnseenNotifications() {
        val notificationInfoObservable = awsManager.observeValue(
            "unseen_notifications_count",
            "0",
        )
            .map { it.toInt() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Any positive count shows a badge with its number fixed at 0, so the actual count
                // is never displayed.
                if (it > 0) {
                    val notificationsBadge = binding.bottomNavigation.getOrCreateBadge(R.id.spending_screen).apply {
                        this.backgroundColor = getColor(UiR.color.m_primary_error_red_color)
                        this.horizontalOffset = this@MTSummaryCardActivity.resources.getDimensionPixelOffset(UiR.dimen.great_margin)
                        this.verticalOffset = this@MTSummaryCardActivity.resources.getDimensionPixelOffset(UiR.dimen.great_margin)
                        this.badgeGravity = Gravity.END or Gravity.TOP
                    }
                    notificationsBadge.maxCharacterCount = 0
                    notificationsBadge.number = 0
                } else {
                    // A count of zero or below removes the badge.
                    binding.bottomNavigation.removeBadge(R.id.spending_screen)
                }
            }, { t: Throwable ->
                Timber.e(t, "Failed to get notification info from AWS")
            })
        notificationInfoObservable.addTo(disposables2)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // On a switch to landscape where is_landscape_allowed is false, the help activity is
        // started; this activity is not finished.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE &&
            !resources.getBoolean(CommonR.bool.is_landscape_allowed)
        ) {
            startActivity(router.forHelpActivity(this))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu depends on the selected tab: first_screen returns true with an empty menu, and
        // insights_screen falls to else and returns false, so no menu is shown.
        when (binding.bottomNavigation.selectedItemId) {
            R.id.first_screen -> return true
            R.id.balances_screen -> menuInflater.inflate(R.menu.mt_account_card_menu, menu)
            R.id.points_screen -> menuInflater.inflate(R.menu.mt_point_card_menu, menu)
            R.id.spending_screen -> menuInflater.inflate(NotificationR.menu.mt_notification_menu, menu)
            else -> return false
        }
        if (binding.bottomNavigation.selectedItemId == R.id.points_screen) {
            menu.removeItem(R.id.mt_menu_account_filter)
        }

        // setRefreshGuestMenuItem accepts null, so menus without the guest refresh item pass
        // through unchanged.
        val refreshGuestMenuItem = menu.findItem(R.id.mt_menu_refresh_guest)
        setRefreshGuestMenuItem(refreshGuestMenuItem)

        val refreshMenuItem = menu.findItem(R.id.mt_menu_refresh)
        refreshMenuItem?.let { refreshItem ->
            this.refreshMenuItem = refreshItem

            if (remoteConfig.getBoolean("balances_screen_show_refresh_button")) {
                // Takes the first attached BalancesFragment; if there is none, or its state is
                // null, the item keeps its current visibility.
                val balancesFragment = supportFragmentManager.fragments.filterIsInstance<BalancesFragment>().firstOrNull()
                balancesFragment?.viewModel?.state?.value?.let { state ->
                    refreshItem.isVisible = !state.showNoDataCta
                }

                // A custom action view takes the clicks, so they are forwarded to
                // onOptionsItemSelected to reach the mt_menu_refresh branch.
                refreshItem.actionView?.let { actionView ->
                    actionView.setOnClickListener {
                        onOptionsItemSelected(refreshItem)
                    }

                    // Each menu rebuild creates a fresh animator for the new action view and
                    // cancels the previous spin collector.
                    startRefreshAnimation(actionView)

                    refreshLimitJob?.cancel()
                    // collectLatest on a StateFlow receives the current value at once and
                    // afterwards only distinct changes. For example, a tap sets refreshPending,
                    // and a later flip of pointsTabState from false to true opens the paywall
                    // exactly once.
                    refreshLimitJob = lifecycleScope.launch {
                        pointsTabState.collectLatest {
                            handleRefreshLimit(it)
                        }
                    }
                }
            } else {
                refreshItem.isVisible = false
            }
        }

        return true
    }

    private fun handleRefreshLimit(enabled: Boolean) {
        if (enabled) {
            // The paywall opens only when a user tap preceded the flag; clearing refreshPending
            // first stops repeated emissions from reopening it.
            if (refreshPending) {
                refreshPending = false
                analyticsTracker.track(AnalyticsEvent.RefreshLimitReached)
                val i = router.forPaywallActivity(
                    this,
                    PaywallArgs(feature = PaywallContextualFeature.RefreshLimit, entryPoint = EntrySource.Summary),
                )
                startActivity(i)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.mt_menu_refresh -> {
                // The flag is set before the sync is enqueued, so a can_update result produced by
                // that sync is matched to this tap.
                refreshPending = true
                dataSyncManager.enqueueAll(requestedByUser = true)
                analyticsTracker.track(AnalyticsEvent.RefreshTapped)
                true
            }
            R.id.mt_menu_account_selection -> {
                // The account, point and manual-account paths call skip on
                // vaultDismissActionSequencer before leaving; the notifications and settings paths
                // do not.
                vaultDismissActionSequencer.skip()
                // The analytics event is sent only when a visible summary fragment is found; the
                // screen is opened either way.
                currentSummaryTabType()?.let {
                    analyticsTracker.track(AnalyticsEvent.AddAccountTapped(it))
                }
                startActivity(router.forSettingsActivity(this))
                true
            }
            R.id.mt_menu_point_selection -> {
                vaultDismissActionSequencer.skip()
                startActivity(router.forInstitutionListActivity(this, InstitutionListViewMode.OneType(InstitutionRegistry.InstitutionType.POINT.value)))
                true
            }
            R.id.mt_menu_add_account -> {
                vaultDismissActionSequencer.skip()
                startActivity(router.forManualAccountActivity(this))
                true
            }
            R.id.mt_menu_notifications -> {
                startActivity(router.forAccountListActivity(this))
                true
            }
            R.id.mt_menu_settings -> {
                analyticsTracker.track(AnalyticsEvent.SettingsOpened(EntrySource.Personal.value))
                startActivity(router.forHelpActivity(this))
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Returns the type of the first visible fragment among the three summary fragment classes, or
     * logs an error and returns null when none is visible.
     */
    private fun currentSummaryTabType(): MenuEntryPoint? {
        val adapterFragment: Fragment? =
            supportFragmentManager.fragments.filter { it is SummaryPointFragment || it is BalancesFragment || it is BudgetSpendingFragment }
                .firstOrNull { it.isVisible }
        return when (adapterFragment) {
            is SummaryPointFragment -> MenuEntryPoint.Points
            is BalancesFragment -> MenuEntryPoint.Balances
            is BudgetSpendingFragment -> MenuEntryPoint.Spending
            else -> {
                Timber.e("None of expected Summary Fragments in the backstack. \nThe account addition analytics event will not be recorded!")
                null
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Guests trigger a review request on every resume; the review library decides whether a
        // dialog actually appears.
        if (passcodeManager.isGuest()) {
            analyticsTracker.track(AnalyticsEvent.ReviewRequested)
            requestReview()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Paired with the read in onCreate, so recreation returns to the same tab.
        outState.putInt(SELECTED_TAB_ID, binding.bottomNavigation.selectedItemId)
    }

    /**
     * With back-stack entries, the last attached fragment may consume back if it is a
     * BackHandlingFragment; otherwise one entry is popped. Without entries, back first returns to
     * balances, and only from balances does it move the task to the background instead of
     * finishing.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            val fragment = supportFragmentManager.fragments.lastOrNull()
            if (fragment != null && fragment is BackHandlingFragment && fragment.onBackPressed()) {
                return
            }

            supportFragmentManager.popBackStack()
        } else {
            if (binding.bottomNavigation.selectedItemId != R.id.balances_screen) {
                binding.bottomNavigation.selectedItemId = R.id.balances_screen
                return
            }

            moveTaskToBack(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        viewModelStore.clear()

        // clear disposes the session and badge subscriptions while leaving the container reusable.
        disposables2.clear()
    }

    /**
     * merge interleaves both sequencers' actions and drops nulls. collectLatest would cancel an
     * unfinished dispatch, but dispatchUnlockAction returns right after launching, so earlier
     * actions keep running.
     */
    private fun observeUnlockActions() {
        lifecycleScope.launch {
            merge(vaultDismissActionSequencer.actions, unlockActionSequencer.actions)
                .filterNotNull()
                .collectLatest { action ->
                    dispatchUnlockAction(action)
                }
        }
    }

    /**
     * Dispatches an unlock action.
     * @param action the action to run
     */
    private fun dispatchUnlockAction(action: PaywallTrigger) {
        // Runs in its own lifecycleScope coroutine, so it is cancelled only with the activity's
        // lifecycle.
        lifecycleScope.launch {
            when (action) {
                is PaywallTrigger.SyreRo -> {
                    // When end is true, only the paywall opens; otherwise the guest sync is queued
                    // first and the paywall opens with isSyreRoEnd set to false.
                    if (action.end) {
                        startActivity(
                            router.forPaywallActivity(
                                this@MTSummaryCardActivity,
                                isSyreRoEnd = true,
                            ),
                        )
                    } else {
                        // With KEEP, a request is ignored while unfinished work named
                        // worker:sync_guest exists, so repeated triggers do not stack syncs;
                        // startCatchUpWorker shares this name.
                        worker.get().enqueueUniqueWork(
                            "worker:sync_guest",
                            ExistingWorkPolicy.KEEP,
                            OneTimeWorkRequest.from(SyncGuestWorker::class.java),
                        )
                        startActivity(
                            router.forPaywallActivity(
                                this@MTSummaryCardActivity,
                                isSyreRoEnd = false,
                            ),
                        )
                    }
                }

                is PaywallTrigger.ReviewRequest -> {
                    requestReview()
                }

                is PaywallTrigger.OnboardingPaywall -> {
                    startActivity(
                        router.forPaywallActivity(
                            this@MTSummaryCardActivity,
                            PaywallArgs(
                                feature = PaywallContextualFeature.Onboarding,
                                entryPoint = EntrySource.Onboarding,
                            ),
                        ),
                    )
                }

                is PaywallTrigger.PeriodicPaywall -> {
                    startActivity(
                        router.forPaywallActivity(
                            this@MTSummaryCardActivity,
                            PaywallArgs(
                                feature = PaywallContextualFeature.PeriodicGrowReminder,
                                entryPoint = EntrySource.PeriodicPaywall,
                            ),
                        ),
                    )
                }
            }
        }
    }

    /**
     * The base reopen runs first, and the sequencers start only if it leaves the database ready.
     */
    override fun reopenRealm() {
        super.reopenRealm()
        if (!isDatabaseReady) return
        lifecycleScope.launch {
            unlockActionSequencer.start()
            vaultDismissActionSequencer.start()
        }
    }

    /**
     * When appInfo.isEnabled, the item enqueues the guest sync; the listener returns true and
     * consumes the click, so onOptionsItemSelected is not reached. Otherwise the item is hidden.
     */
    private fun setRefreshGuestMenuItem(refreshGuestMenuItem: MenuItem?) {
        refreshGuestMenuItem?.let {
            if (appInfo.isEnabled) {
                refreshGuestMenuItem.setOnMenuItemClickListener {
                    startCatchUpWorker()
                    true
                }
            } else {
                refreshGuestMenuItem.isVisible = false
            }
        }
    }

    private fun startCatchUpWorker() {
        worker.get().enqueueUniqueWork(
            "worker:sync_guest",
            ExistingWorkPolicy.KEEP,
            OneTimeWorkRequest.from(SyncGuestWorker::class.java),
        )
    }

    private fun observeRefreshWorker() {
        worker.get().getWorkInfosForUniqueWorkLiveData("worker:sync_refresh_all").observe(this) {
            // Only the pointsTabState update is gated by the flag; the credential handling below
            // runs for every emission.
            if (remoteConfig.getBoolean("balances_screen_show_refresh_button")) {
                pointsTabState.update { _ ->
                    it.any { workInfo -> workInfo.outputData.getBoolean("worker:sync_refresh_all:can_update", false) }
                }
            }

            // Keeps only infos whose output carries has_credentials as a Boolean; with none,
            // nothing below runs and the preference stays untouched.
            val refreshInfo = it.filter { workInfo ->
                workInfo.outputData.hasKeyWithValueOfType("worker:sync_refresh_all:has_credentials", Boolean::class.javaObjectType)
            }.takeIf { infos -> infos.isNotEmpty() }
            refreshInfo?.let { infos ->
                val shouldDisplayPaywall = infos.filter { workInfo ->
                    workInfo.outputData.getBoolean("worker:sync_refresh_all:has_credentials", true)
                }
                // If no BalancesFragment or viewModel exists, the assignment is skipped, but the
                // preference below is still written.
                supportFragmentManager.fragments
                    .filterIsInstance<BalancesFragment>()
                    .firstOrNull()?.viewModel?.credentialsFlow?.value = shouldDisplayPaywall.isNotEmpty()

                preferences.writeBoolean(PreferenceKey.OnboardingPaywallShouldShow, shouldDisplayPaywall.isEmpty())
            }
        }
    }

    private fun startRefreshAnimation(refreshView: View) {
        val imageViewObjectAnimator = createRotationAnimator(refreshView)
        refreshAnimationJob?.cancel()
        refreshAnimationJob = lifecycleScope.launch {
            // Spins while the balances tab is selected and a refresh is running.
            combine(
                navigationState, balancesTabState,
            ) { balancesSelected, refreshRunning ->
                if (balancesSelected && refreshRunning) {
                    // The isStarted check stops a running spin from restarting; once the condition
                    // turns false, only animating is cleared, and the repeat listener ends the
                    // spin.
                    if (!imageViewObjectAnimator.isStarted) {
                        imageViewObjectAnimator.start()
                        // Disabled while spinning so the view ignores taps; the repeat listener
                        // re-enables it.
                        refreshView.isEnabled = false
                        animating = true
                    }
                } else {
                    animating = false
                }
            }.collect()
        }
    }

    private fun createRotationAnimator(view: View): ObjectAnimator {
        // Turns from -360 to 0 degrees in 1000 ms at a constant rate and repeats forever until
        // end() is called.
        return ObjectAnimator.ofFloat(view, View.ROTATION, -360f, 0f).apply {
            duration = 1000
            interpolator = LinearInterpolator()
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {
                    // Stopping on a repeat boundary lets the turn complete, and end() leaves the
                    // rotation at its end value of 0, so the icon rests unrotated.
                    if (!animating) {
                        view.isEnabled = true
                        end()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}
            })
        }
    }

    private fun requestReview() {
        // A two-step flow: requestReviewFlow yields a ReviewInfo, which launchReviewFlow then
        // uses; failures are only logged.
        val manager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            // We got the ReviewInfo object
            if (task.isSuccessful) {
                val reviewInfo = task.result
                val flow = manager.launchReviewFlow(this, reviewInfo)
                flow.addOnCompleteListener(::logReviewCompleted)
            } else {
                try {
                    // If the exception is not a ReviewException, or is null, the cast throws, and
                    // the catch logs a generic message instead.
                    val reviewErrorCode = (task.exception as ReviewException).errorCode
                    Timber.e(task.exception, "Error code $reviewErrorCode while prompting for review")
                } catch (e: Exception) {
                    Timber.e(task.exception, "Exception while prompting for review")
                }
            }
        }
    }

    private fun logReviewCompleted(it: Task<Void>) {
        // The task is not inspected; every completion logs the same message.
        Timber.i("The review flow has been completed")
    }

    private fun setStatusBarColor(@ColorRes colorId: Int) {
        // Resolves the colour resource with getColor before setting it on the window.
        window.statusBarColor = getColor(colorId)
    }
}
