/*
 * Shows the user's notifications in a sectioned list, deletes one on a swipe or all after a menu
 * confirmation, and opens other screens for tapped items based on their SyncAction. The fragment
 * only calls NotificationSettingsViewModel methods and redraws from its loading, state and result
 * LiveData, so a swiped row leaves the list only when a new state arrives. Item taps come from the
 * adapter's clickRelay, and that subscription is held in disposables until the view is destroyed.
 * A notification banner is built in onViewCreated and later hidden from onResume, its dismiss
 * button or the permission callback.
 */
package notification

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config2.NavigationIntentFactory
import app.config2.viewBinding
import app.fragment.CategoryUpdatesFragment
import app.fragment.ConfirmationResult
import app.fragment.NotificationSettingsViewModel
import app.fragment.SectionedNotificationAdapter
import app.util.ext.registerForResult
import app.ui.helpers.SwipeCallback
import app.ui.helpers.SwipeListener
import jp.ralralia.core.BudgetNavigationMode
import jp.ralralia.core.dialog.GeneralAlertDialog
import app.account2.SyncAction
import app.binding3.EmptyRoomBinding2
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import jp.ralralia.ralralia.R
import jp.ralralia.queries.query.SectionedNotification
import javax.inject.Inject
import notifications.areNotificationsEnabled
import notifications.needsPermissionRequest
import notifications.requestPermission
import notifications.shouldShowRationale
import jp.ralralia.ralralia.R as NotificationR
import jp.ralralia.ralralia.R as CommonR

/**
 * 通知一覧を表示するフラグメント。
 */
class NotificationListFragment : BaseFragment(R.layout.fragment_notification_list), SwipeListener {
    /**
     * Builds the intents for the login, bulk edit and budgets screens.
     */
    @Inject lateinit var router: NavigationIntentFactory

    private lateinit var adapter: SectionedNotificationAdapter
    private val viewModel by viewModels<NotificationSettingsViewModel>()
    private val binding by viewBinding(EmptyRoomBinding2::bind)
    private val disposables = CompositeDisposable()
    /**
     * The launcher is created when the fragment is constructed, before any view exists, and its
     * callback only ever hides the banner.
     */
    private val permissionLauncher = registerForResult(ActivityResultContracts.RequestPermission(), this) { isGranted ->
        updateBannerVisibility(isGranted)
    }

    /**
     * Only item rows carry a notification, so swipes on any other row type are ignored; the row is
     * removed later by the state observer, or restored by the result observer if deletion fails.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int) {
        if (viewHolder !is SectionedNotificationAdapter.ViewHolder.ItemViewHolder) return
        viewHolder.binding.detail?.let {
            val id = it.id
            viewModel.deleteNotification(id)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Each view creation subscribes to clickRelay again, so clearing here keeps old
        // subscriptions from outliving their view.
        disposables.clear()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) = inflater.inflate(R.menu.notification_list, menu)

    /**
     * Returning true marks the item as handled; "delete all" shows a confirmation first instead of
     * deleting at once.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        NotificationR.id.action_delete_all -> {
            showDeleteConfirmDialog()
            true
        }
        NotificationR.id.action_login -> {
            startActivity(router.forLoginActivity(requireContext()))
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Covers the case where the user enabled notifications in system settings while away; it only
     * hides the banner and never shows it again.
     */
    override fun onResume() {
        super.onResume()

        // 通知が有効化されていたら、バナーを非表示にする。
        if (requireContext().areNotificationsEnabled()) {
            binding.rootLayout.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called at all.
        setHasOptionsMenu(true)

        // RecyclerViewのセットアップ。
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // 左右どちらのスワイプでも削除する。
        val callback = SwipeCallback(0, ItemTouchHelper.START or ItemTouchHelper.END, this)
        ItemTouchHelper(callback).attachToRecyclerView(binding.recyclerView)

        // アダプターをセット。
        adapter = SectionedNotificationAdapter(requireContext())
        // Each click emits a pair of a SyncAction and a second value that is passed through to the
        // chosen screen.
        adapter.clickRelay.subscribe {
            val first = it.first
            val second = it.second
            when (first) {
                is SyncAction.SyncReceiptIds -> context?.let { c ->
                    startActivity(router.forBulkEditActivity(c, second))
                }
                is SyncAction.SyncTransactionIds -> {
                    // The screen is added on top of the list rather than replacing it, and the
                    // back stack entry lets Back return to the list.
                    parentFragmentManager
                        .beginTransaction()
                        .add(R.id.container, CategoryUpdatesFragment.newInstance(first.targetId, second), "CategoryUpdatesFragment")
                        .addToBackStack(null)
                        .commit()
                }
                is SyncAction.SyncUpdate -> {
                    startActivity(router.forBudgetsActivity(
                        requireContext(),
                        BudgetNavigationMode.Notify,
                        first.version,
                        first.amount,
                        first.text,
                        first.date,
                    ))
                }
                is SyncAction.SyncDelete -> Unit
            }
        }.addTo(disposables)
        binding.recyclerView.adapter = adapter

        binding.headerBinding.root.setOnClickListener(::onEmptyStateClick)
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            binding.separatorView.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
        viewModel.state.observe(viewLifecycleOwner) {
            // The header doubles as the email confirmation banner; tapping it calls
            // onEmptyStateClick.
            binding.headerBinding.root.visibility = if (it.showEmailBanner) View.VISIBLE else View.GONE
            binding.setMessage(it.confirmEmail)
            binding.setRoomCount(it.notifications.size)
            // The flat list is grouped into sections before being handed to the adapter, so every
            // state update redraws the whole list.
            adapter.submitList(SectionedNotification.from(it.notifications))
        }
        viewModel.result.observe(viewLifecycleOwner) {
            if (it == ConfirmationResult.FAILED_TO_DELETE) {
                // スワイプした項目を元に戻すためにリストを通知する。
                adapter.notifyDataSetChanged()
            }

            // As an expression, this when has to cover every ConfirmationResult value, so adding a
            // new value needs a new message here.
            val message = when (it) {
                ConfirmationResult.EMAIL_DONE -> CommonR.string.confirmation_email_sent
                ConfirmationResult.FAILED_TO_REQUEST_CONFIRMATION -> CommonR.string.confirmation_email_failed
                ConfirmationResult.FAILED_TO_DELETE -> CommonR.string.notification_delete_failed
            }
            val dialog = GeneralAlertDialog.newMessage(message)
            // Results can arrive after the state is saved, and allowing state loss avoids an
            // exception at the risk of losing the dialog.
            childFragmentManager.beginTransaction().add(dialog, "GeneralAlertDialog").commitAllowingStateLoss()
        }

        // 通知バナーをセットする。
        setupNotificationBanner()
    }

    /**
     * 履歴の削除確認ダイアログを表示する。
     */
    private fun showDeleteConfirmDialog() {
        // The negative button has no listener and only closes the dialog; nothing is deleted
        // unless the positive button is pressed.
        AlertDialog.Builder(requireActivity())
            .setTitle(CommonR.string.notification_delete_all_title)
            .setMessage(CommonR.string.notification_delete_all_message)
            .setPositiveButton(CommonR.string.dialog_delete) { _, _ -> onDeleteConfirmed() }
            .setNegativeButton(CommonR.string.dialog_cancel, null)
            .setCancelable(true)
            .create()
            .show()
    }

    /**
     * 履歴の削除を実行するためにViewModelを呼び出す。
     */
    private fun onDeleteConfirmed() {
        viewModel.deleteAllNotifications()
    }

    /**
     * 確認メールの送信をViewModelに要求する。
     */
    private fun onEmptyStateClick(view: View) {
        // The outcome comes back through viewModel.result as EMAIL_DONE or
        // FAILED_TO_REQUEST_CONFIRMATION and is shown as a dialog.
        viewModel.requestEmailConfirmation()
    }

    /**
     * 権限リクエストの結果に応じて通知バナーを非表示にする。
     */
    private fun updateBannerVisibility(isGranted: Boolean) {
        // When permission is denied and shouldShowRationale() returns false, the banner stays
        // visible.
        if (isGranted || shouldShowRationale()) {
            binding.rootLayout.visibility = View.GONE
        }
    }

    /**
     * 通知が無効の場合はバナーを表示する。
     */
    private fun setupNotificationBanner() {
        // Keeps the binding in a local value so the dismiss listener below uses this same binding.
        val binding = this.binding
        val context = requireContext()
        val enabled = context.areNotificationsEnabled()
        // Because this runs on every view creation, a banner dismissed earlier is shown again
        // while notifications are still disabled.
        binding.rootLayout.visibility = if (enabled) View.GONE else View.VISIBLE

        binding.let {
            it.captionView.text = getString(CommonR.string.notification_banner_caption)
            // needsPermissionRequest() chooses between the permission wording and the settings
            // wording for both the title and the primary button.
            it.titleView.text = if (needsPermissionRequest()) {
                getString(CommonR.string.notification_banner_title_request)
            } else {
                getString(CommonR.string.notification_banner_title_settings)
            }
            it.secondaryButton.text = getString(CommonR.string.notification_banner_dismiss)
            it.primaryButton.text = if (needsPermissionRequest()) {
                getString(CommonR.string.notification_banner_allow)
            } else {
                getString(CommonR.string.notification_banner_open_settings)
            }

            it.secondaryButton.setOnClickListener {
                binding.rootLayout.visibility = View.GONE
            }
            // Both wordings lead to the same call; requestPermission gets the launcher so its
            // result reaches updateBannerVisibility.
            it.primaryButton.setOnClickListener {
                requestPermission(permissionLauncher)
            }
        }
    }
}
