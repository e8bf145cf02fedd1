/*
 * Backs a notification list screen that shows the guest's email and its confirmation status
 * alongside the stored notifications. The screen can also request an email confirmation or delete
 * one or all notifications. state comes from a combineLatest started in init. Each action posts
 * true to loading when it subscribes and false in doFinally, so the indicator is cleared on
 * success, on error and on disposal. Failures, and a confirmation that completes, are reported
 * through result as a ConfirmationResult. All subscriptions are disposed in onCleared.
 */
package app.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.store.LatestEntryRepository
import app.account.store.NotificationQuery
import app.account2.GuestProfile
import app.account2.NotificationRecord
import app.lifecycle.SingleLiveEvent
import app.logging.Logger
import app.security.GuestConfirmation
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.addTo

class NotificationSettingsViewModel(
    guestQuery: LatestEntryRepository,
    private val notificationQuery: NotificationQuery,
    private val notificationCommand: NotificationDeleter,
    private val emailConfirmationCommand: GuestConfirmation
) : ViewModel() {

    private object GuestDisplayNameMapper {
        /**
         * The flag is false only when the unconfirmed email is null or empty and a confirmed-at
         * value is present. For example, no unconfirmed email with a confirmed-at set gives false,
         * while any non-empty unconfirmed email gives true.
         */
        fun toDisplayName(it: GuestProfile): Pair<Boolean, String> {
            val hasUnconfirmedEmail = !(it.unconfirmedEmailValue.isNullOrEmpty()
                    && !it.getConfirmedAtValue().isNullOrEmpty())
            // Shows the unconfirmed email if it is not blank, otherwise the account email,
            // otherwise an empty string.
            val displayNameEmail = it.unconfirmedEmailValue?.takeIf { it.isNotBlank() }
                ?: it.emailAddress.orEmpty()
            return Pair(hasUnconfirmedEmail, displayNameEmail)
        }
    }

    private object NotificationStateCombiner {
        fun combine(
            it: Pair<Boolean, String>,
            notifications: List<NotificationRecord>
        ): NotificationListUIState {
            return NotificationListUIState(it.first, it.second, notifications)
        }
    }


    private val disposables = CompositeDisposable()
    private val mutableState = MutableLiveData<NotificationListUIState>()

    val state: LiveData<NotificationListUIState>
        get() = mutableState

    /**
     * Carries the outcome of the confirmation and delete actions. A successful delete posts
     * nothing here.
     */
    private val mutableResult = SingleLiveEvent<ConfirmationResult>()

    val result: LiveData<ConfirmationResult>
        get() = mutableResult

    private val mutableLoading = SingleLiveEvent<Boolean>()

    val loading: LiveData<Boolean>
        get() = mutableLoading

    override fun onCleared() {
        super.onCleared()

        disposables.dispose()
    }

    init {
        // Emits once both the guest entry and the notification list have emitted, then rebuilds
        // the UI state on each new value from either.
        Flowable.combineLatest(guestQuery.observeLatestEntry()
            .map { GuestDisplayNameMapper.toDisplayName(it) },
            notificationQuery.findNotifications(),
            BiFunction { it, notifications ->
                NotificationStateCombiner.combine(it, notifications)
            })
            .subscribe { mutableState.postValue(it) }
            .addTo(disposables)
    }

    fun requestEmailConfirmation() {
        // A true emission maps to EMAIL_DONE, while false or an error maps to
        // FAILED_TO_REQUEST_CONFIRMATION.
        emailConfirmationCommand.confirmGuest()
            .doOnSubscribe { mutableLoading.postValue(true) }
            .doFinally { hideLoadingAfterRequest() }
            .subscribe({ confirmationCompleted ->
                val result = if (confirmationCompleted) {
                    ConfirmationResult.EMAIL_DONE
                } else {
                    ConfirmationResult.FAILED_TO_REQUEST_CONFIRMATION
                }
                mutableResult.postValue(result)
            }, {
                Logger.logException(it)
                mutableResult.postValue(ConfirmationResult.FAILED_TO_REQUEST_CONFIRMATION)
            })
            .addTo(disposables)
    }

    /**
     * take(1) uses only the current list, so the delete runs once and does not run again on later
     * emissions. An empty list completes without calling the deleter.
     */
    fun deleteAllNotifications() {
        notificationQuery.findAll()
            .take(1)
            .flatMapCompletable { notifications ->
                if (notifications.isEmpty()) {
                    Completable.complete()
                } else {
                    // Sends all the ids in one delete call.
                    notificationCommand.deleteNotifications(notifications.map { it.id })
                }
            }
            .doOnSubscribe { mutableLoading.postValue(true) }
            .doFinally { hideLoadingAfterDeleteAll() }
            .subscribe({
                onDeleteAllComplete()
            }, {
                Logger.logException(it)
                mutableResult.postValue(ConfirmationResult.FAILED_TO_DELETE)
            })
            .addTo(disposables)
    }

    private fun onDeleteAllComplete() {
        // currently empty
    }

    /**
     * Runs from doFinally, so loading is turned off whether the delete-all succeeds, fails or is
     * disposed.
     */
    private fun hideLoadingAfterDeleteAll() {
        mutableLoading.postValue(false)
    }

    /**
     * Deletes a single notification. A failure posts FAILED_TO_DELETE, and success only clears the
     * loading indicator.
     */
    fun deleteNotification(id: Long) {
        notificationCommand.deleteNotification(id)
            .doOnSubscribe { mutableLoading.postValue(true) }
            .doFinally { hideLoadingAfterDelete() }
            .subscribe({
                onDeleteComplete()
            }, {
                Logger.logException(it)
                mutableResult.postValue(ConfirmationResult.FAILED_TO_DELETE)
            })
            .addTo(disposables)
    }

    private fun onDeleteComplete() {
        // currently empty
    }

    private fun hideLoadingAfterDelete() {
        mutableLoading.postValue(false)
    }

    private fun hideLoadingAfterRequest() {
        mutableLoading.postValue(false)
    }
}
