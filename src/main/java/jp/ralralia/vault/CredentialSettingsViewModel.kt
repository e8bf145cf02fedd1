/*
 * Backs a settings screen for one stored credential, keyed by credentialId. The init block starts
 * three flows: valid credential rows from the query go into state, changes to institution or
 * isSubscribed recompute isDataAvailable, and access records are fetched into state. The auto-run
 * and interval actions both go through startSubscription, which takes the setting not being
 * changed from the current state. The companion reads the id from the hosting activity's intent
 * and delegates construction to that activity's factory.
 */
package jp.ralralia.vault

import app.account2.InstitutionEntity
import app.account2.StoredCredential
import app.config2.SyreRoRepository
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.ViewModelContext
import app.config.DataAvailabilityLoader
import jp.ralralia.aws.model.DataAvailabilityState
import jp.ralralia.network.client.model.CredentialAccessRecord
import jp.ralralia.network.client.model.UpdateInterval
import logging.Logger
import scheduler.AppSchedulers
import app.account.store.CredentialQueries
import hu.akarnokd.rxjava3.bridge.RxJavaBridge

class CredentialSettingsViewModel(
    initialState: State,
    private val credentialId: Long,
    credentialQuery: CredentialQueries,
    private val credentialCommand: CredentialRepository,
    private val dataAvailabilityLoader: DataAvailabilityLoader,
    private val accessValidator: SyreRoRepository,
) : BaseMvRxViewModel<CredentialSettingsViewModel.State>(initialState){

    init {
        // Only a stored (valid) credential reaches the state; until it is found the state keeps its
        // defaults.
        credentialQuery.observeById(credentialId)
                .filter { it.isValid }
                .map { CredProperties(it, it.getLinkedGuestValue(), it.getUpdateIntervalValue(), it.isAutoRunEnabled()) }
                .subscribeOn(AppSchedulers.io())
                .to(RxJavaBridge.toV2Flowable())
                .subscribe(::notifyCredential, ::notifyCredentialError)
                .disposeOnClear()

        // Runs again whenever institution or isSubscribed changes. The "*" entry must exist in the
        // availability map, or the "!!" throws; e.g. tags ["a","b"] with only "b" mapped use b's
        // entry.
        onEach(State::institution, State::isSubscribed) { institution, isSubscribed ->
            // First tag with a known availability wins; otherwise the "*" entry applies.
            val availability = institution
                    ?.getTags()
                    ?.asSequence()
                    ?.mapNotNull { dataAvailabilityLoader.getAvailability()[it] }
                    ?.firstOrNull()
                    ?: dataAvailabilityLoader.getAvailability()["*"]!!

            // Only PaidOnly depends on the subscription; both free variants make data available
            // regardless.
            val isDataAvailable = when (availability.toAvailability()) {
                is DataAvailabilityState.FreeOnly -> true
                is DataAvailabilityState.FreeAndPaid -> true
                is DataAvailabilityState.PaidOnly -> isSubscribed
            }

            // Writes back the same isSubscribed it received, so only isDataAvailable actually
            // changes here.
            setState {
                copy(isSubscribed = isSubscribed, isDataAvailable = isDataAvailable)
            }
        }

        // Results are delivered on the main thread, and each emitted list replaces accessRecord
        // wholesale.
        credentialCommand.fetchAccessRecords(credentialId)
                .observeOn(AppSchedulers.mainThread())
                .to(RxJavaBridge.toV2Observable())
                .subscribe(::notifyAccessRecords, ::notifyAccessRecordsError)
                .disposeOnClear()
    }

    /**
     * Fire-and-forget: success does nothing and failures are only logged, so state is not changed
     * here; it changes only when the credential query emits again.
     */
    private fun startSubscription(interval: UpdateInterval, autoRun: Boolean) {
        credentialCommand.updateCredential2(credentialId, interval, autoRun)
                .subscribeOn(AppSchedulers.computation())
                .to(RxJavaBridge.toV2Completable())
                .subscribe({}, { error -> Logger.error(error, "Failed to update credential.") })
                .disposeOnClear()
    }

    /**
     * The stored interval is an Int in state, so it is decoded back to an UpdateInterval to keep
     * it unchanged while only autoRun changes.
     */
    fun refreshAutoRun(autoRun: Boolean) = withState {
        val interval = UpdateInterval.decode(it.updateInterval)
        startSubscription(interval, autoRun)
    }

    /**
     * Keeps the current autoRun so that only the interval changes.
     */
    fun changeInterval(interval: UpdateInterval) = withState {
        startSubscription(interval, it.autoRun)
    }

    fun refreshCredential() {
        credentialCommand.scheduleRefresh(credentialId)
    }

    /**
     * Implemented by the activity's viewModelFactory, which create() calls with the resolved id.
     */
    interface CredentialViewModelFactory {
        fun createViewModel(state: State, credentialId: Long): CredentialSettingsViewModel
    }

    companion object : MavericksViewModelFactory<CredentialSettingsViewModel, State> {

        /**
         * Defers to the library default, with no custom initial state.
         */
        override fun initialState(viewModelContext: ViewModelContext): State? {
            return super.initialState(viewModelContext)
        }

        override fun create(viewModelContext: ViewModelContext, state: State): CredentialSettingsViewModel {
            // The cast throws ClassCastException if the screen is hosted by any other activity.
            val activity = viewModelContext.activity as CredentialSettingsActivity
            // Fails fast with IllegalArgumentException, so the 0 default on the next read is never
            // used.
            require(activity.intent.hasExtra("EXTRA_CREDENTIAL_ID")) {
                "EXTRA_CREDENTIAL_ID should exist."
            }
            val credentialId = activity.intent.getLongExtra("EXTRA_CREDENTIAL_ID", 0)
            return activity.viewModelFactory.createViewModel(state, credentialId)
        }
    }

    /**
     * Until a valid credential emits, the screen sees an empty credential, a null institution,
     * interval 0 and no data available.
     */
    data class State(
            val isSubscribed: Boolean = false,
            val credential: StoredCredential = StoredCredential(),
            val institution: InstitutionEntity? = null,
            val accessRecord: List<CredentialAccessRecord> = emptyList(),
            val updateInterval: Int = 0,
            val autoRun: Boolean = false,
            val isDataAvailable: Boolean = false,
    ) : MvRxState

    /**
     * Bundles the mapped credential values so that one emission updates state in a single
     * setState.
     */
    private data class CredProperties(
            val credential: StoredCredential,
            val institution: InstitutionEntity?,
            val updateInterval: Int,
            val autoRun: Boolean,
    )

    /**
     * isSubscribed is read synchronously on each credential emission; if it or institution
     * changes, the onEach block recomputes availability.
     */
    private fun notifyCredential(it: CredProperties) = setState {
        copy(
                isSubscribed = accessValidator.isAvailableAt(),
                credential = it.credential,
                institution = it.institution,
                updateInterval = it.updateInterval,
                autoRun = it.autoRun,
        )
    }

    /**
     * An error ends the credential stream, so the state stops updating after this is logged.
     */
    private fun notifyCredentialError(error: Throwable) {
        Logger.error(error, "Failed to fetch credential.")
    }

    private fun notifyAccessRecords(records: List<CredentialAccessRecord>) = setState {
        copy(accessRecord = records)
    }

    /**
     * An error ends the records stream after logging, and accessRecord keeps its last value.
     */
    private fun notifyAccessRecordsError(error: Throwable) {
        Logger.error(error, "Failed to fetch access records.")
    }
}
