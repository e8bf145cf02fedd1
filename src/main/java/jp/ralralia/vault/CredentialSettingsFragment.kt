/*
 * Shows the settings screen for one credential, driven by an activity-scoped view model.
 * invalidate builds a Loaded state for the Epoxy controller once the credential is valid and its
 * institution is known. A separate selectSubscribe on the credential sets the action bar title and
 * shows an Unloaded state when there is no linked value. Controller events flow back: refresh taps
 * call the view model, and link taps pause foreground tracking before opening a custom tab, which
 * onStart turns back on. Subscriptions are kept in a CompositeDisposable that is cleared in
 * onDestroyView.
 */
package jp.ralralia.vault

import android.net.Uri
import android.os.Bundle
import android.view.View
import analytics.Analytics
import app.config.DataAvailabilityLoader
import app.config2.NavigationIntentFactory
import app.dialog.errorDialogAction
import app.security.ForegroundTracking
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.MvRxView
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import customtabs.CustomTabLauncher
import app.auth3.CredentialStatusDescriber
import javax.inject.Inject
import app.account2.CredentialStatusFormatter
import jp.ralralia.network.client.model.UpdateInterval
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import resources.R as ResourcesR

/**
 * 金融機関の登録情報（クレデンシャル）の設定画面
 */
class CredentialSettingsFragment :
    Hilt_CredentialSettingsFragment(R.layout.fragment_credential_refresh),
    MvRxView {

    /**
     * activityViewModel scopes the view model to the host activity, so it is shared with the
     * activity rather than owned by this fragment.
     */
    private val viewModel: CredentialSettingsViewModel by this.activityViewModel()

    /**
     * Holds the controller subscriptions made in onViewCreated; clear() rather than dispose()
     * leaves it reusable when the view is created again.
     */
    private val disposables = CompositeDisposable()

    @Inject
    lateinit var router: NavigationIntentFactory

    @Inject
    lateinit var dataAvailabilityLoader: DataAvailabilityLoader

    @Inject
    lateinit var remoteConfig: FirebaseRemoteConfig

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var browserTab: CustomTabLauncher.Factory

    @Inject
    lateinit var foregroundTracking: dagger.Lazy<ForegroundTracking>

    /**
     * Built on first access, which calls requireContext and reads injected fields, so it must not
     * be touched before the fragment is attached and injected; it lives as long as the fragment,
     * not the view.
     */
    private val controller: CredentialSettingsController by lazy {
        CredentialSettingsController(requireContext(), router, dataAvailabilityLoader, analytics, remoteConfig)
    }
    /**
     * Null when the host is not an AppCompatActivity or has no support action bar, so every use
     * goes through a safe call.
     */
    private val actionBar get() = (activity as? AppCompatActivity)?.supportActionBar

    /**
     * When the credential is invalid or the institution is null this returns without calling
     * setData, so the controller keeps whatever it last showed, such as an Unloaded state.
     */
    override fun invalidate() = withState(viewModel) { state ->
        if (state.credential.isValid.not()) return@withState
        val institution = state.institution ?: return@withState
        val advancedInfoSharingAllowed = state.isSubscribed
        val statusTitleInfo = CredentialStatusDescriber(state.credential).describe(requireContext())
        val status = CredentialStatusFormatter.getStatusText(state.credential, requireContext())
        // Every interval that does not decode to Daily gets the weekly label, and isRefreshable
        // follows isDataAvailable from the state.
        val credential = CredentialState.Loaded(
            credential = state.credential,
            institution = institution,
            isSubscribed = advancedInfoSharingAllowed,
            statusMessage = statusTitleInfo,
            accessLabel = status,
            frequencyMessage = getString(
                if (UpdateInterval.decode(state.updateInterval) == UpdateInterval.Daily) R.string.update_interval_daily else R.string.update_interval_weekly
            ),
            accessRecord = state.accessRecord,
            unavailableString = getString(R.string.update_interval_unavailable),
            isRefreshable = state.isDataAvailable
        )

        controller.setData(credential)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        disposables.clear()
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, including the first, so tracking is re-enabled whether or not a
        // link was opened.
        foregroundTracking.get().setDisableTracking(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (view as EpoxyRecyclerView).setController(controller)

        // Fires only when the credential property changes, independently of invalidate.
        this.viewModel.selectSubscribe(CredentialSettingsViewModel.State::credential) {
            if (it.getLinkedGuestValue() == null) {
                // 金融機関が未設定の場合は汎用のタイトルを表示し、未読込の状態を表示する
                this.actionBar?.setTitle(
                    getString(
                        ResourcesR.string.navigation_credential_settings_title_template,
                        getString(ResourcesR.string.settings_account_list)
                    )
                )
                // This Unloaded data can later be replaced by invalidate's Loaded data once the
                // state has a valid credential and an institution.
                controller.setData(CredentialState.Unloaded(it))
                return@selectSubscribe
            }

            val bank = it.getLinkedGuestValue() ?: return@selectSubscribe
            // The title uses the same template as the unlinked case, filled with the bank's
            // display name instead of the generic list label.
            this.actionBar?.setTitle(getString(ResourcesR.string.navigation_credential_settings_title_template, bank.getDisplayName()))
        }

        // Each event from the controller's refresh relay asks the view model to refresh the
        // credential.
        controller.refreshRelay.subscribe {
            viewModel.refreshCredential()

        }.addTo(disposables)

        // doOnNext runs before the subscribe handler for each click, so tracking is already off
        // when the browser opens.
        this.controller.onLinkClicked.doOnNext {
            // 外部ブラウザへ遷移している間はフォアグラウンド判定を無視する（onStart で元に戻す）
            this.foregroundTracking.get().setDisableTracking(true)

        }.subscribe {
            this.browserTab.create(requireContext())
                .openUrl(Uri.parse(getString(ResourcesR.string.url_pew_parta)), false, childFragmentManager.errorDialogAction())

        }.addTo(disposables)

        // 下端の stable inset 分だけパディングを付ける
        view.setOnApplyWindowInsetsListener { v, insets ->
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, insets.stableInsetBottom)
            // The insets are returned unchanged instead of consumed.
            insets
        }
    }

}
