/*
 * Shows the notification preferences in a RecyclerView and opens an editor fragment for a tapped
 * row, or the paywall when that row's feature is locked. Each view model state is mapped into
 * NotificationPrefData rows and submitted to ItemClickAdapter. Editors are added over the list in
 * the fragment container and pushed onto the back stack, and a back-stack listener puts the
 * settings title back once the stack empties. An intent with a "TemplateUri" extra opens that
 * editor directly on first creation.
 */
package jp.ralralia.ralralia.view.notification

import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.BackInterceptingFragment
import app.binding3.RecyclerToolbarBinding
import app.resources3.ResourceIds
import app.resources3.ResourceIds2
import app.config2.SyreRoRepository
import app.config2.NavigationIntentFactory
import app.enums.Screen
import jp.ralralia.core.PaywallArgs
import jp.ralralia.core.PaywallContextualFeature
import app.fragment.EditNotificationPreferenceFragment
import app.fragment.ItemClickAdapter
import app.fragment.NotificationPrefData
import app.fragment.NotificationPreferencesViewModel
import res.LayoutIds
import res.ViewIds

class MTNotificationSettingsActivity : BaseNotificationSettingsActivity() {
    companion object

    private lateinit var binding: RecyclerToolbarBinding
    private val viewModel: NotificationPreferencesViewModel by viewModels()
    private lateinit var adapter: ItemClickAdapter
    /**
     * Not assigned in this class; it and featureAccessValidator must be set before a row is
     * clicked, or reading them throws UninitializedPropertyAccessException.
     */
    lateinit var router: NavigationIntentFactory
    lateinit var featureAccessValidator: SyreRoRepository

    private fun handleRowClick(data: NotificationPrefData) {
        // Both feature checks run on every click, even for rows that neither check gates.
        val isBudgetEnabled = featureAccessValidator.isFeatureAvailable(PaywallContextualFeature.Budgets)
        val isNotificationAccessible =
            featureAccessValidator.isFeatureAvailable(PaywallContextualFeature.ZensaRen)
        when {
            // A locked row opens the paywall for its feature instead of the editor. The OCR row is
            // gated by ZensaRen and the smart-spending row by Budgets.
            !isNotificationAccessible && data.preference.templateUriValue == "notification.ocr-matched" ->
                startActivity(
                    router.forPaywallActivity(
                        this,
                        PaywallArgs(feature = PaywallContextualFeature.ZensaRen, entryPoint = Screen.Notification),
                    )
                )
            !isBudgetEnabled && data.preference.templateUriValue == "warning.smart-spending" ->
                startActivity(
                    router.forPaywallActivity(
                        this,
                        PaywallArgs(
                            feature = PaywallContextualFeature.Budgets,
                            entryPoint = Screen.Notification,
                        ),
                    )
                )
            else ->
                showEditFragment(data.preference.templateUriValue)
        }
    }

    /**
     * Using add rather than replace keeps the list underneath, and addToBackStack lets back pop
     * the editor, which fires the listener that calls updateTitle. Row clicks pass null for
     * defaultValueAfterLoad; only the intent path passes a value.
     */
    private fun showEditFragment(
        templateUri: String,
        defaultValueAfterLoad: Boolean? = null,
    ) {
        supportFragmentManager.beginTransaction().add(
            ViewIds.fragmentContainer,
            EditNotificationPreferenceFragment.newInstance(templateUri, defaultValueAfterLoad),
            "EditNotificationPreferenceFragment"
        ).addToBackStack(null).commit()
    }

    private fun updateTitle() {
        // The settings title is written back only when the back stack is empty. In any other case the current
        // toolbar title is left unchanged.
        if (supportFragmentManager.backStackEntryCount == 0) {
            binding.toolbar.title = getString(ResourceIds2.notificationSettingsTitle)
        }
    }

    /**
     * Only the bottom padding changes, set to the stable bottom inset so the last rows are not
     * hidden behind the system bar; the insets are returned as received.
     */
    private fun applyInsets(v: View, insets: WindowInsets): WindowInsets {
        binding.list.apply {
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                insets.stableInsetBottom
            )
        }
        return insets
    }

    override fun onBackPressed() {
        // Every back-intercepting fragment is asked; the last answer decides.
        var intercepted = false
        // Example: with two fragments answering true and then false, intercepted ends false and
        // super.onBackPressed still runs.
        for (fragment in supportFragmentManager.fragments.filterIsInstance<BackInterceptingFragment>()) {
            intercepted = fragment.onBackPressed()
        }
        if (!intercepted) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutIds.recyclerToolbar)
        val toolbar = binding.toolbar
        setUpToolbar(toolbar, ResourceIds2.notificationSettingsTitle)
        window.statusBarColor = getColor(ResourceIds.statusBarBackground)
        supportFragmentManager.addOnBackStackChangedListener {
            updateTitle()
        }
        adapter = ItemClickAdapter()
        // The method reference captures this activity, which is why onDestroy clears the listener.
        adapter.setOnItemClickListener(::handleRowClick)
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        binding.list.setAnimation(null)
        binding.root.setOnApplyWindowInsetsListener { view, insets ->
            applyInsets(view, insets)
        }
        // Each emission replaces the whole list, and every row gets the same currency and
        // subscription status from that state.
        viewModel.state.observe(this) { state ->
            adapter.submitList(state.preferences.map {
                NotificationPrefData(
                    preference = it,
                    currency = state.currency,
                    subscriptionStatus = state.subscriptionStatus,
                )
            })
        }
        val templateUri = intent.getStringExtra("TemplateUri")
        // The savedInstanceState check stops a second editor being added on recreation. A missing
        // "Enabled" extra becomes false.
        if (templateUri != null && savedInstanceState == null) {
            showEditFragment(
                templateUri,
                intent.getBooleanExtra("Enabled", false)
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.unbind()
        // Detaching the layout manager, adapter and click listener leaves none of them holding a
        // reference to the destroyed activity.
        binding.list.layoutManager = null
        binding.list.adapter = null
        adapter.setOnItemClickListener(null)
    }
}
