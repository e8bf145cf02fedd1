/*
 * Shows the user's stored credentials as a list that can be narrowed by a filter panel (all,
 * errors, or one institution type), with an empty-state screen when the filtered list has nothing.
 * onCreate builds the fixed filter list, restores the chosen filter and wires the list, footer
 * button, FAB and a local broadcast receiver. loadData recounts every filter, filters the data,
 * rebuilds the list adapter and then either fills the empty state or updates the onboarding
 * paywall preference flags. The filter panel is shown and hidden with short animations, and the
 * FAB's visibility is recomputed whenever the panel or empty state changes.
 */
package jp.ralralia.vault

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.AdapterView
import android.widget.AdapterView.OnItemClickListener
import android.widget.ListAdapter
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import app.binding4.ButtonLayoutBinding
import app.binding4.HomeScreenBinding
import app.config2.SyreRoRepository
import app.config2.NavigationIntentFactory
import app.institution.InstitutionRegistry.InstitutionType
import app.prefs.PreferenceKey
import app.prefs.writeBoolean
import app.account2.StoredCredential
import javax.inject.Inject
import jp.ralralia.core.InstitutionListViewMode
import jp.ralralia.core.OAuthInstitutionType
import jp.ralralia.core.legacy.CommonUtils
import jp.ralralia.core.legacy.ObservableList
import jp.ralralia.vault.FilterItemAdapter.FilterItem
import jp.ralralia.vault.FilterItemAdapter.FilterItemType
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import logging.Logger2

class MTVaultActivity : HiltInjectableActivity(), OnItemClickListener {

    private lateinit var binding: HomeScreenBinding
    /**
     * Order is fixed by setupFilters: index 0 is ALL, index 1 is ERROR, and index 2 onward follow
     * getFilterTypes one for one; updateFilterCounts and the ALL footer button rely on these
     * positions.
     */
    private val filters = mutableListOf<FilterItem>()
    private var filterAdapter: FilterItemAdapter? = null
    /**
     * Set to filters[0] in setupFilters and then replaced in onCreate, so it is non-null from then
     * on; the many !! reads depend on setupFilters running first.
     */
    private var selectedFilter: FilterItem? = null

    /**
     * Inflated in onCreate and added as the list footer; its button switches back to the ALL
     * filter and is shown only while another filter is selected.
     */
    private var footerBinding: ButtonLayoutBinding? = null

    @Inject lateinit var router: NavigationIntentFactory
    @Inject lateinit var preferences: SharedPreferences
    @Inject lateinit var accessValidator: SyreRoRepository

    /**
     * Registered in onCreate for the "ON_REFRESHED_CREDS" local broadcast and unregistered in
     * onDestroy.
     */
    private val refreshReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            refreshData()
        }
    }

    companion object {

    }

    public override fun loadData() {
        val data = realm.createSession(this)
        val credentials = data.filterIsInstance<StoredCredential>()
        // True when at least one credential is neither preselected nor manual; only then are the
        // paywall preference flags touched below.
        val hasInstitutionAccounts = credentials.any { !(it.isPreselected() || it.isManual()) }

        // Counts are refreshed before the footer label and list are built, so the filter panel
        // always shows totals for the unfiltered data.
        updateFilterCounts(data)
        binding.footerText.setText(selectedFilter!!.labelResId)

        val uiItems = filterCredentials(data)
        // The scroll position is saved before the adapter is replaced and restored after, so a
        // reload keeps the user's place in the list.
        saveScrollPosition()
        listAdapter = AccountListAdapter(uiItems, this).apply {
            // Any data change reported by the adapter runs a full reload, which builds a new
            // adapter again.
            setOnDataChangedListener {
                this@MTVaultActivity.loadData()
            }
        }
        requireListView().adapter = listAdapter as ListAdapter?
        restoreScrollPosition()

        // The footer button only leads back to ALL, so it is hidden when ALL is already selected.
        footerBinding?.button?.isVisible = selectedFilter!!.type != FilterItemType.ALL

        if (uiItems.size == 0) {
            var headerImageRes = getEmptyStateImageRes()
            var actionTitleStringRes = R.string.vault_empty_room_title
            // Chooses the empty-state text by filter: ALL gets its own image and the link-button
            // title, ERROR gets the error image, and institution filters keep the image from
            // getEmptyStateImageRes and name the filter in the subtitle.
            val subtitle = when(selectedFilter!!.type) {
                FilterItemType.ALL -> {
                    headerImageRes = R.drawable.vault_emptyroom_all
                    actionTitleStringRes = R.string.coachmark_gift_empty_room_link_button_title
                    getString(R.string.vault_empty_room_subtitle_no_accounts)
                }
                FilterItemType.ERROR -> {
                    headerImageRes = R.drawable.vault_emptyroom_error
                    getString(R.string.vault_empty_room_subtitle_no_errors)
                }
                else -> {
                    getString(R.string.vault_empty_room_subtitle_filtered, getString(selectedFilter!!.labelResId))
                }
            }

            binding.headerImage.setImageResource(headerImageRes)
            binding.subtitleView.text = subtitle
            // For ERROR the title is shown and the action button hidden; every other filter shows
            // the action button, which opens the institution list.
            if (selectedFilter!!.type == FilterItemType.ERROR) {
                binding.titleView.isVisible = true
                binding.actionButton.isVisible = false
            } else {
                binding.titleView.isVisible = false
                binding.actionButton.isVisible = true
                binding.actionButton.setText(actionTitleStringRes)
            }

            binding.contentLayout.isVisible = true
        } else {
            binding.contentLayout.isVisible = false

            if (hasInstitutionAccounts) {
                // Both flag reads default to false. With ShouldShow true and HasShown still false,
                // HasShown takes the result of accessValidator.isAvailableAt(); in every other
                // case HasShown is written as true.
                if (preferences.getBoolean(PreferenceKey.OnboardingPaywallShouldShow.value, false)) {
                    if (preferences.getBoolean(PreferenceKey.OnboardingPaywallHasShown.value, false) == false) {
                        Logger2.log("NewVaultState: setting the flag to show the onboarding paywall.")
                        preferences.writeBoolean(PreferenceKey.OnboardingPaywallHasShown, accessValidator.isAvailableAt())
                    } else {
                        Logger2.log("NewVaultState: setting the flag to never show the onboarding paywall.")
                        preferences.writeBoolean(PreferenceKey.OnboardingPaywallHasShown, true)
                    }
                } else {
                    Logger2.log("NewVaultState: setting the flag to never show the onboarding paywall.")
                    preferences.writeBoolean(PreferenceKey.OnboardingPaywallHasShown, true)
                }
            }
        }

        // Runs after contentLayout visibility is set above, since the FAB is hidden while the
        // empty state shows.
        updateFabVisibility()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, VaultLayoutIds.activityVault)

        // Padding is replaced, so repeated inset dispatches do not stack up on the list. The FAB
        // margin below is added to its original value.
        val fabBaseBottomMargin = (binding.fab.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
        binding.root.setOnApplyWindowInsetsListener { view: View, windowInsets: WindowInsets ->
            binding.listView.setPadding(
                binding.listView.paddingLeft,
                binding.listView.paddingTop,
                binding.listView.paddingRight,
                windowInsets.stableInsetBottom
            )

            binding.fab.layoutParams = (binding.fab.layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = fabBaseBottomMargin + windowInsets.stableInsetBottom
            }

            // The insets are returned rather than consumed, so child views still receive them.
            windowInsets
        }

        binding.toolbarBinding.toolbar.setTitle(R.string.first_screen_ge_title)
        setSupportActionBar(binding.toolbarBinding.toolbar)
        window.statusBarColor = getColor(R.color.vault_status_bar)

        showDefaultTitle()
        // Must come before restoreSelectedFilter, which indexes into filters.
        setupFilters()

        // Inflated against the list view without attaching, then added as a non-selectable footer
        // below.
        footerBinding = ButtonLayoutBinding.inflate(layoutInflater, requireListView(), false)
        selectedFilter = restoreSelectedFilter(savedInstanceState)

        // Checked after the filter is restored, because openInstitutionList reads selectedFilter.
        if (intent.getBooleanExtra("vault:direct_navigate_fi_list", false)) {
            openInstitutionList()
        }

        binding.fab.setOnClickListener {
            // The footer button is hidden before leaving the screen; loadData decides its
            // visibility again on the next reload.
            footerBinding?.button?.isVisible = false
            startActivity(router.forSettingsActivity(this))
        }

        footerBinding?.button?.setOnClickListener(allFilterClickListener)

        requireListView().addFooterView(footerBinding?.root, null, false)
        requireListView().onItemClickListener = this

        binding.primaryList.onItemClickListener = filterItemClickListener

        binding.emptyStateLayout.setOnClickListener {
            toggleFilterPanel()
        }

        binding.actionButton.setOnClickListener {
            openInstitutionList()
        }

        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, IntentFilter().apply {
            addAction("ON_REFRESHED_CREDS")
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver is unregistered before unbinding, so no refresh runs against an unbound
        // layout.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver)
        binding.unbind()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // A click with no adapter is logged and ignored.
        listAdapter ?: return Logger2.logError(IllegalStateException(), "onItemClick is called when listAdapter is null")

        // Positions at or past the adapter's count are logged with both numbers and ignored, so
        // getItem below only sees valid positions.
        if (position >= (listAdapter as AccountListAdapter).count)
            return Logger2.logError(IllegalStateException(), "onItemClick is called with invalid position: %d of %d", position, (listAdapter as AccountListAdapter).count)

        val item = (listAdapter as AccountListAdapter).getItem(position)
        (item as? StoredCredential)?.let {
            footerBinding?.button?.isVisible = false

            // Reading the status throws IllegalStateException once the credential is gone; the
            // adapter is then refreshed and the click dropped.
            try {
                Logger2.logFormatted("Credential status: %s", it.getStatusValue())
            } catch (exc: IllegalStateException) {
                Logger2.logWarning(exc, "The credential was removed.")
                (listAdapter as AccountListAdapter).notifyDataSetChanged()
                return
            }

            // Error guidance is checked first, so a credential that is both locked and invalid
            // goes to the guidance screen, not to the update flow.
            if (it.needsErrorGuidance()) {
                startActivity(Intent(this, MTCredentialErrorGuidanceActivity::class.java).apply {
                    putExtra("credential_id", it.getRecordIdValue())
                })
            } else if (it.needsInstitutionUpdate()) {
                // OAuth credentials are updated through the API institution screen, others through
                // the input-credential screen; in both, a missing linked guest logs an
                // AssertionError and returns without starting anything.
                val clickIntent = if (it.isOAuthAuthType()) {
                    APIInstitutionActivity.createIntent(this,
                        OAuthInstitutionType.UpdateCredential(
                            credentialId = it.getRecordIdValue(),
                            institutionId = it.getLinkedGuestValue()?.getInstitutionId()
                                ?: return Logger2.logException(AssertionError("Institution was null for some reason. Credential Id: " + it.getRecordIdValue()))
                        )
                    )
                } else {
                    it.getLinkedGuestValue()?.let { institution ->
                        Intent(this, MTInputCredentialActivity::class.java).apply {
                            putExtra("institution_id", institution.getInstitutionId())
                            putExtra("credential_id", it.getRecordIdValue())
                        }
                    } ?: return Logger2.logException(AssertionError("Institution was null for some reason. Credential Id: " + it.getRecordIdValue()))
                }
                startActivity(clickIntent)
            } else {
                // Credentials with no error or update need open the budget edit screen.
                startActivity(router.forBudgetEditActivity(this, it.getRecordIdValue()))
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the position in filters, not the filter itself; if selectedFilter is not found
        // this stores -1, which restoreSelectedFilter turns into filters[0].
        outState.putInt("filterIndex", filters.indexOf(selectedFilter))
        super.onSaveInstanceState(outState)
    }

    /**
     * True for the locked, unsupported, session, transient and service-unavailable states, or for
     * any of the three listed invalid-challenge status strings.
     */
    private fun StoredCredential.needsErrorGuidance(): Boolean {
        return isLocked() ||
                isUnsupported() ||
                isSessionError() ||
                isTransientError() ||
                isServiceUnavailable() ||
                getStatusValue() == "auth.creds.otp.invalid" ||
                getStatusValue() == "auth.creds.captcha.invalid" ||
                getStatusValue() == "auth.creds.puzzle.invalid"
    }

    private fun StoredCredential.needsInstitutionUpdate(): Boolean {
        // An invalid credential, missing answer or required OTP needs an update; so does an active
        // credential that has status information.
        var result = isCredentialInvalid() || isMissingAnswer() || isOtpRequired()
        if (!result && this.hasStatusInformation() && isActive()) {
            result = true
        }

        // A preselected credential without a linked guest is left to the checks above.
        if (isPreselected())
            // For a preselected credential, a linked guest whose isActive is false also forces an
            // update.
            if (getLinkedGuestValue()?.isActive == false) {
                result = true
            }

        return result
    }

    private fun openInstitutionList() {
        footerBinding?.button?.visibility = View.GONE
        // UNKNOWN opens manual account entry with zero ids and no name; a non-null type opens the
        // institution list limited to that type's value; a null type falls back to the settings
        // screen.
        if (selectedFilter!!.institutionType == InstitutionType.UNKNOWN){
            startActivity(router.forManualAccountActivity(this, 0L, null, 0L))
        } else {
            startActivity(
                selectedFilter!!.institutionType?.let { InstitutionListViewMode.OneType(name = it.value) }
                    ?.let { router.forInstitutionListActivity(this, it) }
                    ?: router.forSettingsActivity(this))
        }
    }

    /**
     * Closing the panel saves the scroll position and calls reopenRealm so the list reloads with
     * the chosen filter; opening it changes no data.
     */
    private fun toggleFilterPanel() {
        if (binding.footerLayout.isVisible) {
            hideFilterPanel()
            saveScrollPosition()
            reopenRealm()
        } else {
            showFilterPanel()
        }
    }

    private fun restoreSelectedFilter(savedInstanceState: Bundle?): FilterItem {
        val defaultFilterType = intent.getStringExtra("default.filterType")
        // With a saved bundle the stored index is used (0 if absent); with none the index is 0.
        var selectedFilterIndex = if (savedInstanceState?.getInt("filterIndex", 0) != null) {
            savedInstanceState.getInt("filterIndex", 0)
        } else {
            0
        }
        // A "default.filterType" extra overrides the saved index when it matches a filter type's
        // enum name; a name matching nothing leaves the index unchanged.
        if (defaultFilterType != null) {
            filters.firstOrNull { it.type.name == defaultFilterType }?.also {
                selectedFilterIndex = filters.indexOf(it)
            }
        }

        // An out-of-range index, such as -1 or 9 with nine filters, falls back to filters[0].
        return try {
            filters[selectedFilterIndex]
        } catch (e: Exception) {
            filters[0]
        }
    }

    private fun updateFilterCounts(credentialsDataSet: ObservableList) {
        val institutionTypes = getFilterTypes()
        // Seeds every filter type at zero, so types with no credentials show a count of 0.
        val groups = mutableMapOf<InstitutionType, Int>().apply {
            institutionTypes.forEach {
                put(it, 0)
            }
        }

        var allCount = 0
        var errorCount = 0

        credentialsDataSet.forEach {
            if (it is StoredCredential) {
                // A credential with no linked guest is counted under UNKNOWN; a parsed type
                // missing from the map is skipped by the ?.apply but still counted in allCount.
                val institutionType = it.getLinkedGuestValue()?.parseInstitutionType() ?: InstitutionType.UNKNOWN
                groups[institutionType]?.apply { groups[institutionType] = this + 1 }
                allCount += 1

                // ERROR counts retryable credentials, the same test filterCredentials uses for the
                // ERROR filter.
                if (it.isRetryable())
                    errorCount += 1
            }
        }

        filters.get(0).count = allCount
        filters.get(1).count = errorCount

        // Filters from index 2 all come from getFilterTypes, so every institutionType is a key in
        // groups and the !! holds.
        for (index in 2 until filters.size) {
            filters[index].apply {
                count = groups[this.institutionType]!!
            }
        }
    }

    fun updateFabVisibility() {
        // The FAB shows only when neither the filter panel nor the empty state is visible.
        binding.fab.visibility = when {
            binding.footerLayout.isVisible -> View.GONE
            binding.contentLayout.isVisible -> View.GONE
            else -> View.VISIBLE
        }
    }

    /**
     * A null item is ignored; otherwise the scroll resets to the top, the panel closes and
     * reopenRealm reloads with the new filter.
     */
    private val filterItemClickListener = OnItemClickListener { adapterView, _, position, _ ->
        val filter = filterAdapter!!.getItem(position) as FilterItem?
            ?: return@OnItemClickListener
        selectedFilter = filter
        resetScrollPosition()
        hideFilterPanel()
        reopenRealm()
    }

    /**
     * Selects ALL by position 0 and reloads from the top without touching the filter panel.
     */
    private val allFilterClickListener = View.OnClickListener { view ->
        selectedFilter = filters[0]
        resetScrollPosition()
        reopenRealm()
    }

    private fun filterCredentials(result: ObservableList): ObservableList {
        // ALL returns the input list itself, including any entries that are not StoredCredential;
        // other filters build a new list of StoredCredential entries only.
        if(selectedFilter!!.type == FilterItemType.ALL)
            return result

        val filteredList: ObservableList = ObservableList()
        result.forEach {
            if (it is StoredCredential) {
                if (selectedFilter!!.type == FilterItemType.ERROR) {
                    if (it.isRetryable())
                        filteredList.add(it)
                } else {
                    // Uses the same UNKNOWN fallback as updateFilterCounts, so each filter's count
                    // matches its list size.
                    val institutionType = it.getLinkedGuestValue()?.parseInstitutionType() ?: InstitutionType.UNKNOWN
                    if (institutionType == selectedFilter!!.institutionType)
                        filteredList.add(it)
                }
            }
        }

        return filteredList
    }

    private fun getEmptyStateImageRes(): Int {
        return when(selectedFilter!!.type) {
            FilterItemType.ALL -> R.drawable.vault_emptyroom_all
            FilterItemType.ERROR -> R.drawable.vault_emptyroom_error
            else -> {
                val type = selectedFilter!!.institutionType
                // An institution filter with no type is logged and gets the ALL image.
                if (type == null) {
                    Logger2.logError(IllegalStateException(), "Type is institution without type.")
                    return R.drawable.vault_emptyroom_all
                }
                // Looks up a drawable named from the type's value, so a value v finds
                // vault_empty_room_v_image; getIdentifier returns 0 when no such drawable exists,
                // and the generic alternate image is used then.
                val possibleResId = resources.getIdentifier("vault_empty_room_${type.value}_image", "drawable", packageName)
                if (possibleResId == 0) R.drawable.vault_emptyroom_allfis_alt else possibleResId
            }
        }
    }

    private fun showFilterPanel() {
        // The avatar turns 0 to 180 degrees over 300 ms while the panel slides down from -20 dp
        // and fades in over 100 ms.
        ObjectAnimator.ofFloat(
            binding.avatarView, View.ROTATION, 0.0f, 180.0f
        )
            .setDuration(300L)
            .apply {
                start()
            }

        ObjectAnimator.ofFloat(
            binding.footerLayout,
            View.TRANSLATION_Y,
            CommonUtils.dpToPx(this, -20).toFloat(),
            0.0f
        ).apply {
            duration = 100L
            start()
        }

        // Alpha is set to 0 before the panel is made visible, so it does not show at full opacity
        // before the fade starts.
        binding.footerLayout.alpha = 0.0f
        binding.footerLayout.visibility = View.VISIBLE

        ObjectAnimator.ofFloat(
            binding.footerLayout, View.ALPHA, 0.0f, 1.0f
        )
            .apply {
                duration = 100L
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // The FAB is recomputed once the fade ends; the panel is already visible
                        // by then, so the FAB is hidden.
                        updateFabVisibility()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                })
            }
            .start()
    }

    private fun hideFilterPanel() {
        // Mirrors showFilterPanel: the avatar turns back to 0 and the panel slides up 20 dp and
        // fades out.
        ObjectAnimator.ofFloat(
            binding.avatarView, View.ROTATION, 180.0f, 0.0f
        )
            .setDuration(300L)
            .apply {
                start()
            }

        ObjectAnimator.ofFloat(
            binding.footerLayout, View.TRANSLATION_Y, 0.0f, CommonUtils.dpToPx(this, -20).toFloat()
        ).apply {
            duration = 100L
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // Translation is reset after the slide, so the next show starts from the
                    // layout position.
                    binding.footerLayout.translationY = 0.0f
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            start()
        }

        // Alpha is forced to 1 so the fade starts from full opacity even if a show fade was
        // interrupted.
        binding.footerLayout.alpha = 1.0f

        ObjectAnimator.ofFloat(
            binding.footerLayout, View.ALPHA, 1.0f, 0.0f
        )
            .apply {
                duration = 100L
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Alpha is restored and the panel hidden only after the fade ends; the FAB
                        // check then sees the panel gone.
                        binding.footerLayout.alpha = 1.0f
                        binding.footerLayout.visibility = View.GONE

                        updateFabVisibility()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                })
            }
            .start()

    }

    private fun setupFilters() {
        filters.add(FilterItem(this, FilterItemType.ALL))
        filters.add(FilterItem(this, FilterItemType.ERROR))
        getFilterTypes()
            .forEach { type ->
                filters.add(FilterItem(this, type))
            }

        filterAdapter = FilterItemAdapter(this, filters)
        binding.primaryList.adapter = filterAdapter
        // Default selection, replaced in onCreate by restoreSelectedFilter.
        selectedFilter = filters[0]
    }

    /**
     * The order sets the panel order after ALL and ERROR and the index mapping used by
     * updateFilterCounts; adding a type here adds both a filter and a count slot.
     */
    private fun getFilterTypes(): List<InstitutionType> {
        return listOf(
            InstitutionType.POINT,
            InstitutionType.BANK,
            InstitutionType.CREDIT_CARD,
            InstitutionType.STORED_VALUE,
            InstitutionType.INVESTMENT,
            InstitutionType.UNKNOWN,
            InstitutionType.CORPORATE
        )
    }
}
