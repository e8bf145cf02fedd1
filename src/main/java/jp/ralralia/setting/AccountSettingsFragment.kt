/*
 * Builds the account settings screen: a RecyclerView whose rows come from SettingsAdapter, plus a
 * banner that asks for email confirmation. The screen state lives only in adapter.settingsData. It
 * is read through currentState and replaced with copies through submitState. Row taps either act
 * at once or open a PasscodeDialog or ConfirmActionDialog tagged with a request code. The result
 * comes back through an activity-scoped view model and is dispatched on that code in
 * onViewCreated. Observers are registered before the adapter is assigned; LiveData only delivers
 * once the view lifecycle is started, which is after onViewCreated returns.
 */
package jp.ralralia.setting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import app.settings.LayoutIds
import app.settings.SettingsView
import app.settings.AccountSettingsData
import app.settings.AccountSettingsViewModel
import app.settings.SubscriptionDialog
import app.settings.ViewIds
import app.security.LogoutType
import app.fragment.StringIds
import app.billing.BillingClientManager
import app.biometric.BiometricSupport
import app.config2.SyreRoRepository
import app.config2.viewBinding
import app.dialog.ConfirmActionDialog
import app.dialog.ConfirmActionViewModel as ConfirmationViewModel
import app.dialog.ConfirmDialog as ErrorAlertDialog
import app.dialog.PasscodeDialog
import app.dialog.NoticeDialog as PasscodeIncorrectDialog
import app.dialog.PasscodeViewModel
import app.prefs.BiometricUnlockStore
import app.prefs.LockStateStore
import analytics.Analytics
import analytics.AnalyticsEvent
import javax.inject.Inject
import jp.ralralia.core.dialog.GeneralAlertDialog
import jp.ralralia.network.client.ConfigurationManager
import jp.ralralia.network.client.model.ValidateSubscriptionRequest
import jp.ralralia.paywall.SubscriptionValidation
import jp.ralralia.setting.SettingsAdapter.RowItem as RowValue
import ui.databinding.EmailConfirmLayoutBinding as AccountSettingsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Settings view used to display information about password, passcode, etc.
 */
class AccountSettingsFragment : AccountSettingsBaseFragment(LayoutIds.accountSettings) {
    /**
     * Fragment-scoped; supplies guest and loading state and runs the confirm-email, delete-guest
     * and subscription-validation requests whose results are observed below.
     */
    private val settingsViewModel: AccountSettingsViewModel by viewModels()
    private val binding by viewBinding(AccountSettingsBinding::bind)
    /**
     * Activity-scoped so dialogs shown on parentFragmentManager share this instance and their
     * results reach this fragment.
     */
    private val passcodeViewModel: PasscodeViewModel by activityViewModels()
    private val confirmationViewModel: ConfirmationViewModel by activityViewModels()

    /**
     * Assigned in onViewCreated; currentState and submitState throw if reached before that, since
     * they go straight to this adapter.
     */
    private lateinit var adapter: SettingsAdapter
    /**
     * Holds what getPresenter() returns; clear() in onDestroyView disposes them but keeps the
     * container usable when the view is created again.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    @Inject lateinit var preferences: BiometricUnlockStore
    @Inject lateinit var accountSettingsNavigation: SettingsView
    @Inject lateinit var biometricSupport: BiometricSupport
    @Inject lateinit var analytics: Analytics
    @Inject lateinit var billingClientHandler: BillingClientManager
    @Inject lateinit var featureAccessValidator: SyreRoRepository
    @Inject lateinit var lockingPolicyDataStore: LockStateStore
    @Inject lateinit var configurationManager: ConfigurationManager

    /**
     * Despite its name this toggles biometric unlock. When off, it is switched on at once without
     * a prompt. When on, a confirmation dialog is shown, and the switch-off happens later in the
     * confirmationResult observer's LOCKING_TYPE_FINGERPRINT branch.
     */
    private fun enablePasscodeLock() {
        if (!currentState.isFingerprintEnabled) {
            // The stored preference is written before the adapter state, so the row matches what
            // onStart will read back.
            preferences.setBiometricUnlockEnabled(true)
            submitState(currentState.copy(isFingerprintEnabled = true))
            return
        }

        val title = StringIds.disableBiometricsTitle
        val message = StringIds.disableBiometricsMessage

        // LOCKING_TYPE_FINGERPRINT is the code returned on confirmation; it must match the branch
        // in the confirmationResult observer.
        ConfirmActionDialog.newInstance(LOCKING_TYPE_FINGERPRINT, title, message).show(parentFragmentManager, "ConfirmationDialog")
    }

    /**
     * Opens the store's subscription page only when both checks are true; if either is false,
     * SubscriptionDialog is shown instead.
     */
    private fun openSubscriptionManagement() {
        val hasMatchingSubscription = featureAccessValidator.isAvailableAt()
        val hasGoogleSubscription = featureAccessValidator.hasGoogleSubscription()

        if (hasMatchingSubscription && hasGoogleSubscription) {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://play.google.com/store/account/subscriptions")
            }

            startActivity(intent)
            return
        }
        SubscriptionDialog().show(parentFragmentManager, "SubscriptionDialog")
    }

    /**
     * No separate copy of the state is kept; every change is a copy() of this value passed to
     * submitState.
     */
    private val currentState: AccountSettingsData
        get() = adapter.settingsData

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The banner is visible only when hasContactMethod() is true. The shown email is the
        // unconfirmed one unless it is null or empty; for example, unconfirmed "" with
        // emailAddress "a@b" shows "a@b".
        settingsViewModel.guestStateLive.observe(viewLifecycleOwner) { guestState ->
            binding.includedBinding.root.visibility = if (guestState.hasContactMethod()) View.VISIBLE else View.GONE
            binding.email = guestState.guest.unconfirmedEmailValue.takeIf { !it.isNullOrEmpty() } ?: guestState.guest.emailAddress
            submitState(currentState.copy(guest = guestState.guest))
        }

        // emailView is shown only while a request is loading.
        settingsViewModel.loadingLive.observe(viewLifecycleOwner) { isLoading ->
            binding.emailView.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        // true shows the sent message, false the failure message; the dialog goes on
        // childFragmentManager, so it belongs to this fragment.
        settingsViewModel.emailConfirmationResultLive.observe(viewLifecycleOwner) { isSuccess ->
            val dialog = GeneralAlertDialog.newMessage(
                if (isSuccess) StringIds.emailConfirmationSent else StringIds.emailConfirmationFailed
            )
            childFragmentManager.beginTransaction().add(dialog, "GeneralAlertDialog").commit()
        }

        // On success navigation is handed to showItems with GuestDeleted; on failure a general
        // alert is shown and the screen stays.
        settingsViewModel.deleteResultLive.observe(viewLifecycleOwner) { isSuccess ->
            if (isSuccess) {
                accountSettingsNavigation.showItems(LogoutType.GuestDeleted)
            } else {
                GeneralAlertDialog.newInstance(GeneralAlertDialog.ResourceKey.General).show(childFragmentManager, "GeneralAlertDialog")
            }
        }

        // value.first is the code given to PasscodeDialog.newInstance, and the guarded action runs
        // only here, after the passcode was accepted. value.second is used only for PASS_PASSCODE.
        // A code with no branch is ignored.
        passcodeViewModel.passcodeResult.observe(viewLifecycleOwner) { value ->
            when (value.first) {
                PASS_EMAIL -> binding.root.findNavController().navigate(ViewIds.actionChangeEmail)
                PASS_PASSWORD -> startActivity(Intent(activity, MTChangePasswordActivity::class.java))
                PASS_PASSCODE -> accountSettingsNavigation.showMessage(value.second)
                PASS_PASSCODE_TIMEOUTS -> startActivity(Intent(activity, MTChangePasscodeTimeoutActivity::class.java))
                PASS_DELETE_ACCOUNT -> {
                    settingsViewModel.deleteGuest()
                }
            }
        }

        // Any emission shows the incorrect-passcode notice; the emitted value is not read.
        passcodeViewModel.signal.observe(viewLifecycleOwner) {
            PasscodeIncorrectDialog.newInstance().show(parentFragmentManager, "PasscodeIncorrectDialog")
        }

        // The numbers overlap PASS_ codes, but no mix-up follows because these arrive through a
        // different view model.
        confirmationViewModel.confirmationResult.observe(viewLifecycleOwner) { type ->
            when (type) {
                LOCKING_TYPE_FINGERPRINT -> {
                    preferences.setBiometricUnlockEnabled(false)
                    submitState(currentState.copy(isFingerprintEnabled = false))
                    Snackbar.make(binding.root, StringIds.biometricsDisabled, Snackbar.LENGTH_SHORT).show()
                }
                LOCKING_TYPE_LOG_OUT -> accountSettingsNavigation.showItems(LogoutType.Logout)
            }
        }


        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The staging flag decides in the adapter whether staging rows appear; StagingRow below is
        // only reachable if they do.
        adapter = SettingsAdapter(configurationManager.isStagingApi)
        binding.recyclerView.adapter = adapter

        // Pads the list bottom by the stable inset so the last rows are not hidden under the
        // system bar. The insets are returned unconsumed so other views still receive them.
        binding.root.setOnApplyWindowInsetsListener { _, insets ->
            binding.recyclerView.setPadding(
                binding.recyclerView.paddingLeft,
                binding.recyclerView.paddingTop,
                binding.recyclerView.paddingRight,
                insets.stableInsetBottom
            )
            return@setOnApplyWindowInsetsListener insets
        }

        // Each row type maps to one action and, except StagingRow, one analytics event. Rows that
        // need the passcode only open PasscodeDialog here; the real work waits for passcodeResult.
        adapter.onRowClick = { rowValue ->
            when (rowValue) {
                is RowValue.ReminderRow -> {
                    PasscodeDialog.newInstance(PASS_EMAIL, StringIds.changeEmailPrompt)
                        .show(parentFragmentManager, "PasscodeProtectedDialog")
                    analytics.logEvent(AnalyticsEvent.SettingsChangeEmailSelected.instance)
                }
                is RowValue.ScreenLockRow -> {
                    PasscodeDialog.newInstance(PASS_PASSWORD, StringIds.changePasswordPrompt)
                        .show(parentFragmentManager, "PasscodeProtectedDialog")
                    analytics.logEvent(AnalyticsEvent.SettingsChangePasswordSelected.instance)
                }
                is RowValue.ActionRow -> {
                    // The returned Disposable is kept so it is disposed together with the view.
                    disposables.add(accountSettingsNavigation.getPresenter())
                    analytics.logEvent(AnalyticsEvent.SettingsAutoExpenseDetectionSelected.instance)
                }
                is RowValue.VersionRow -> {
                    binding.root.findNavController().navigate(ViewIds.actionSpendingCycle)
                    analytics.logEvent(AnalyticsEvent.SettingsCustomSpendingCycleSelected.instance)
                }
                is RowValue.DividerRow -> {
                    PasscodeDialog.newInstance(PASS_PASSCODE, StringIds.changePasscodePrompt)
                        .show(parentFragmentManager, "PasscodeProtectedDialog")
                    analytics.logEvent(AnalyticsEvent.SettingsChangePasscodeSelected.instance)
                }
                is RowValue.PinLockTimeoutRow -> {
                    PasscodeDialog.newInstance(PASS_PASSCODE_TIMEOUTS, StringIds.changeTimeoutPrompt)
                        .show(parentFragmentManager, "PasscodeProtectedDialog")
                    analytics.logEvent(AnalyticsEvent.SettingsChangePasscodeTimeoutSelected.instance)
                }
                is RowValue.ToggleRow -> {
                    // Either enables biometrics at once or asks to disable; see
                    // enablePasscodeLock.
                    enablePasscodeLock()
                    analytics.logEvent(AnalyticsEvent.SettingsBiometricsSelected.instance)
                }
                is RowValue.HelpRow -> {
                    accountSettingsNavigation.hideLoading()
                    analytics.logEvent(AnalyticsEvent.SettingsHelpSelected.instance)
                }
                is RowValue.NoticeRow -> {
                    openSubscriptionManagement()
                    analytics.logEvent(AnalyticsEvent.SettingsManageSubscriptionsSelected.instance)
                }
                is RowValue.ImprintRow -> {
                    // lifecycleScope follows the fragment, not its view, so validation keeps
                    // running if only the view is torn down.
                    lifecycleScope.launch {
                        validatePurchases()
                    }
                    // Logged when the row is tapped, before validation has finished.
                    analytics.logEvent(AnalyticsEvent.SettingsRestorePurchasesSelected.instance)
                }
                is RowValue.ExternalLinkRow -> {
                    // Logout happens only after confirmation, via the LOCKING_TYPE_LOG_OUT branch
                    // above.
                    ConfirmActionDialog.newInstance(
                        LOCKING_TYPE_LOG_OUT,
                        StringIds.logoutTitle,
                        StringIds.logoutMessage
                    ).show(parentFragmentManager, "ConfirmationDialog")

                    analytics.logEvent(AnalyticsEvent.SettingsLogoutSelected.instance)
                }
                is RowValue.UnlinkRow -> {
                    accountSettingsNavigation.showLoading()
                    analytics.logEvent(AnalyticsEvent.SettingsTosSelected.instance)
                }
                is RowValue.ConfirmRow -> {
                    PasscodeDialog.newInstance(PASS_DELETE_ACCOUNT, StringIds.deleteAccountPrompt)
                        .show(parentFragmentManager, "PasscodeProtectedDialog")
                    analytics.logEvent(AnalyticsEvent.SettingsDeleteAccountSelected.instance)
                }
                is RowValue.StagingRow -> {
                    binding.root.findNavController().navigate(ViewIds.actionStaging)
                }
                is RowValue.TextRow,
                is RowValue.HeaderRow -> {}
            }
        }
        // Tapping the banner requests a confirmation email; the outcome arrives through
        // emailConfirmationResultLive.
        binding.includedBinding.root.setOnClickListener {
            settingsViewModel.confirmEmail()
            analytics.logEvent(AnalyticsEvent.SettingsRequestEmailConfirmationSelected.instance)
        }
        analytics.logEvent(AnalyticsEvent.SettingsSettingsOpened.instance)
    }

    /**
     * Queries purchases off the main thread, then builds one request per purchase from the package
     * name, the purchase's first product id and its token. For example, two purchases give a list
     * of two requests. Each validation result the flow emits then shows its own dialog.
     */
    private suspend fun validatePurchases() {
        val subscriptionToReview = withContext(Dispatchers.IO) {
            billingClientHandler.queryPurchases()
        }.map { purchase ->
            ValidateSubscriptionRequest(
                requireContext().packageName,
                purchase.products.first(),
                purchase.purchaseToken,
            )
        }

        // Suspends until the flow completes; collectLatest cancels the handling of a result if a
        // newer one arrives first.
        settingsViewModel.validateSubscriptions(subscriptionToReview).collectLatest { resultState ->
            when (resultState) {
                is SubscriptionValidation.InvalidSubscription -> ErrorAlertDialog.newInstance(
                    title = StringIds.invalidSubscriptionTitle,
                    message = StringIds.invalidSubscriptionMessage
                ).show(parentFragmentManager, "ErrorAlertDialog")
                is SubscriptionValidation.ValidSubscription -> {
                    GeneralAlertDialog.newMessage(StringIds.subscriptionRestored)
                        .show(parentFragmentManager, "GeneralAlertDialog")
                }
            }
        }
    }

    /**
     * The only place the adapter state is replaced; the adapter decides how rows are redrawn.
     */
    private fun submitState(data: AccountSettingsData) {
        adapter.settingsData = data
    }

    /**
     * Re-reads the timeout, biometric availability and enabled flag every time the fragment
     * starts. This way, changes made in the passcode-timeout or password activities show when the
     * user returns.
     */
    override fun onStart() {
        super.onStart()
        submitState(
            currentState.copy(
                passcodeTimeout = lockingPolicyDataStore.loadTimes().lockAfterSeconds,
                isFingerprintAvailable = biometricSupport.isAvailable,
                isFingerprintEnabled = preferences.isBiometricUnlockEnabled()
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the view is gone, so taps handled on the old view cannot add new
        // subscriptions here afterwards.
        disposables.clear()
    }

    companion object {
        // Request types passed to PasscodeDialog and returned through PasscodeViewModel.passcodeResult.
        private const val PASS_EMAIL = 1
        /**
         * Each PASS_ code must be unique within this set, because passcodeResult dispatch uses
         * nothing else to tell the requests apart.
         */
        private const val PASS_PASSWORD = 2
        private const val PASS_PASSCODE = 3
        private const val PASS_PASSCODE_TIMEOUTS = 4
        private const val PASS_DELETE_ACCOUNT = 5

        // Request types passed to ConfirmActionDialog and returned through ConfirmationViewModel.confirmationResult.
        private const val LOCKING_TYPE_FINGERPRINT = 1
        private const val LOCKING_TYPE_LOG_OUT = 2
    }
}
