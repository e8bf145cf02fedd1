/*
 * Builds the state of a notification preferences screen from the guest profile and the stored
 * preference records. The subscription starts in init and runs until onCleared disposes it.
 * combineLatest emits only after both sources have emitted once, and it rebuilds
 * NotificationSettingsData whenever either source emits again. An error is only logged and ends
 * the stream, so state keeps the last value it posted.
 */
package app.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.store.GuestQueries
import app.account.store.TemplateRepository
import app.account2.GuestProfile
import app.account2.NotificationPreferenceRecord
import app.logging.Logger
import io.reactivex.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Flowables
import io.reactivex.rxjava3.kotlin.addTo

class NotificationPreferencesViewModel(
    guestQuery: GuestQueries,
    preferenceQuery: TemplateRepository,
) : ViewModel() {

    private object PreferenceErrorLogger {
        fun logError(it: Throwable) {
            Logger.logFailure(it, "Failed to load notification preferences.")
        }
    }

    /**
     * Uses the guest's subscription level and base currency, with the currency falling back to an
     * empty string, next to the full list of preference records.
     */
    private object PreferenceStateMapper {
        fun toPreferenceState(
            it: Pair<GuestProfile, List<NotificationPreferenceRecord>>
        ): NotificationSettingsData {
            val guest = it.first
            val templates = it.second
            return NotificationSettingsData(
                subscriptionStatus = guest.subscriptionLevelEnum,
                currency = guest.getBaseCurrencyText().orEmpty(),
                preferences = templates
            )
        }
    }


    private val disposables = CompositeDisposable()
    private val mutableState = MutableLiveData<NotificationSettingsData>()

    val state: LiveData<NotificationSettingsData>
        get() = mutableState

    init {
        Flowables.combineLatest(
            guestQuery.guestAsync().toFlowable(),
            Flowable.fromPublisher(preferenceQuery.findAllTemplates().toFlowable(BackpressureStrategy.LATEST))
        )
            .map { PreferenceStateMapper.toPreferenceState(it) }
            .subscribe(
                { mutableState.postValue(it) },
                { PreferenceErrorLogger.logError(it) }
            )
            .addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()

        disposables.dispose()
    }
}
