/*
 * Shows and edits one notification preference, loaded by a view model keyed by the template URI in
 * the arguments. Binding callbacks and the threshold amount stream push edits into the view model,
 * and its LiveData streams drive rendering, the loading and error dialogs, the save result message
 * and the return to the previous screen. A back press with unsaved changes opens a confirmation
 * dialog aimed at this fragment, and its result arrives in onActivityResult, which either leaves
 * or saves. An optional enabled value from the arguments is applied once, after the first state.
 */
package app.fragment

import analytics.Analytics
import app.binding.SettingsFormBinding
import app.core.BackInterceptingFragment
import app.dialog.ConfirmDialog
import app.dialog.LoadingDialog
import app.dialog.LoadingDialogObserver
import app.resources.R as ResourcesR
import app.ui.helpers.ActivityTitleHelper
import app.config2.viewBinding
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import javax.inject.Inject
import jp.ralralia.core.dialog.GeneralAlertDialog
import jp.ralralia.network.client.model.NotificationPreferenceChannel
import java.util.Locale
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import timber.log.Timber

class EditNotificationPreferenceFragment : BaseInjectFragmentF(LayoutIds.settingsForm), BackInterceptingFragment {
    /**
     * The view model is created lazily on first access, and the "TemplateUri" argument must be
     * present or the !! throws, so instances should come from newInstance.
     */
    private val viewModel: EditNotificationPreferenceViewModel by viewModels { EditNotificationPreferenceViewModel.provideFactory(viewModelFactory, requireArguments().getString("TemplateUri")!!) }
    private val binding by viewBinding(SettingsFormBinding::bind)
    private val disposables = CompositeDisposable()

    @Inject
    lateinit var viewModelFactory: EditNotificationPreferenceViewModel.AssistedFactory

    @Inject
    lateinit var toolbarController: ActivityTitleHelper

    @Inject
    lateinit var eventTracker: Analytics

    /**
     * Returning true consumes the back press and leaves the fragment in place until the dialog
     * result is handled; false lets the default back handling run.
     */
    override fun onBackPressed(): Boolean {
        return if (viewModel.hasUnsavedChanges()) {
            val dialog = GeneralAlertDialog.newInstance(GeneralAlertDialog.ResourceKey.ConfirmDirty)
            // Setting the target fragment routes the dialog's result to onActivityResult with
            // request code 100.
            dialog.setTargetFragment(this, REQUEST_SAVE_CONFIRM)
            dialog.show(parentFragmentManager, "GeneralAlertDialog")
            true
        } else {
            false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            setListener(viewModel)
            // Each emitted value replaces the preference's threshold amount. The subscription is held
            // in disposables until onDestroyView.
            thresholdAmount.newAmountEvent.hide().subscribe {
                viewModel.setThresholdAmount(it)
            }.addTo(disposables)

            emailWarning.root.setOnClickListener(::onRootClicked)
        }

        viewModel.updateResultLive.observe(viewLifecycleOwner) {
            // A null result would make the !! throw, so the view model must post only true or
            // false.
            val msgId = if (it!!) ResourcesR.string.configuration_complete_message else ResourcesR.string.configuration_failure_message
            val dialog = GeneralAlertDialog.newMessage(msgId)
            childFragmentManager.beginTransaction()
                .add(dialog, "GeneralAlertDialog")
                .commit()
        }
        viewModel.state.observe(viewLifecycleOwner) {
            with(binding) {
                emailWarning.root.isVisible = it.showEmailBanner
                setEmail(it.confirmEmail)
                renderViewState(it)
            }
            // Apply the value passed in the arguments only once, after the first state arrives.
            if (!valueAfterLoadApplied) {
                val arguments = this.arguments
                if (arguments != null && arguments.containsKey("ValueAfterLoad")) {
                    val enabled = arguments.getBoolean("ValueAfterLoad")
                    valueAfterLoadApplied = true
                    viewModel.updateEnabled(enabled)
                }
            }
        }
        // The observer receives every loading state and is built with the parent fragment manager
        // and a loading dialog that has the loading message.
        viewModel.loadingState.observe(
            viewLifecycleOwner,
            LoadingDialogObserver(
                parentFragmentManager,
                LoadingDialog.newInstance(getString(ResourcesR.string.loading_message))
            )
        )
        viewModel.errorState.observe(viewLifecycleOwner) {
            ConfirmDialog.newInstance(
                ResourcesR.string.error_title,
                ResourcesR.string.error_message,
                ResourcesR.string.error_button
            ).show(parentFragmentManager, "ErrorAlertDialog")
        }
        // Any saved event pops this fragment off the parent back stack.
        viewModel.savedState.observe(viewLifecycleOwner) {
            parentFragmentManager.popBackStack()
        }
    }

    protected fun renderViewState(viewState: EditNotificationPreferenceViewState) {
        val type = viewState.preference
        toolbarController.setToolbarTitle(type.titleValue)
        binding.setTitle(viewState.currency)
        binding.setPreferences(type)

        val context = requireContext()
        // When enabled, the tint is looked up by name at runtime. For example, a colorValue of
        // "red" looks for a color named notification_red. getIdentifier returns 0 if no such color
        // exists, and getColorStateList then fails.
        val cancelTint = if (type.isEnabledValue) {
            val resId =
                context.resources.getIdentifier(
                    "notification_" + type.colorValue,
                    "color",
                    context.packageName
                )
            resId
        } else {
            ResourcesR.color.default_tint
        }
        binding.cancelButton.backgroundTintList = context.getColorStateList(cancelTint)
        val saveTint =
            if (type.isEnabledValue) ResourcesR.color.default_tint else ResourcesR.color.disabled_tint
        binding.saveButton.backgroundTintList = context.getColorStateList(saveTint)

        for (it in type.channelsValue) {
            // valueOf throws for a channel name that has no matching constant. Upper-casing with
            // the English locale gives "push" → PUSH whatever the device locale is. The else
            // branch only logs constants other than PUSH and EMAIL.
            when (NotificationPreferenceChannel.ChannelEnum.valueOf(it.channelName.uppercase(Locale.ENGLISH))) {
                NotificationPreferenceChannel.ChannelEnum.PUSH -> {
                    binding.pushSwitch.isChecked = it.isEnabled
                }
                NotificationPreferenceChannel.ChannelEnum.EMAIL -> {
                    binding.emailSwitch.isChecked = it.isEnabled
                }
                else -> Timber.w(AssertionError("Unexpected channel: ${it.channel}"))
            }
        }
    }

    private fun onRootClicked(v: View) {
        viewModel.resendEmailConfirmation()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_SAVE_CONFIRM -> {
                // RESULT_OK discards the edits and leaves. Any other result saves through the view
                // model instead.
                if (resultCode == RESULT_OK) {
                    parentFragmentManager.popBackStack()
                } else {
                    viewModel.onSave()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose keeps the composite usable, so the next onViewCreated can add
        // a new subscription.
        disposables.clear()
    }

    /**
     * The flag is kept per fragment instance, so recreating the view does not apply the argument
     * value again.
     */
    private var valueAfterLoadApplied = false

    companion object {

        private const val REQUEST_SAVE_CONFIRM = 100

        fun newInstance(templateUri: String, valueAfterLoad: Boolean?): EditNotificationPreferenceFragment {
            val fragment = EditNotificationPreferenceFragment()
            val arguments = Bundle()
            arguments.putString("TemplateUri", templateUri)
            // With a null value no key is stored, so the state observer never calls updateEnabled.
            valueAfterLoad?.let {
                arguments.putBoolean("ValueAfterLoad", it)
            }
            fragment.arguments = arguments
            return fragment
        }
    }
}
