/*
 * Exposes the notification screen state, one-shot result codes and a loading flag to a view as
 * LiveData. At construction it subscribes to the guest stream, mapped by GuestNameMapper, and to
 * the notification stream, and merges each latest pair through StateCombiner into state. The
 * delete and email actions run Rx chains that post loading true on subscribe and false when they
 * finish, and they post result codes on failure. Every subscription goes into one
 * CompositeDisposable, which onCleared disposes.
 */
package jp.ralralia.notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import domain.NotificationCommand
import domain.NotificationState
import domain.ResultCode
import email.EmailConfirmationCommand
import event.SingleLiveEvent
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import logging.ErrorReporter
import query.GuestQuery
import query.NotificationQuery

class NotificationViewModel(
    guestQuery: GuestQuery,
    private val notificationQuery: NotificationQuery,
    private val notificationCommand: NotificationCommand,
    private val emailConfirmationCommand: EmailConfirmationCommand
) : ViewModel() {
    private val stateData = MutableLiveData<NotificationState>()
    val state: LiveData<NotificationState> = stateData

    private val disposables = CompositeDisposable()
    private val resultSubject = SingleLiveEvent<ResultCode>()
    val result: LiveData<ResultCode> = resultSubject

    private val loadingSubject = SingleLiveEvent<Boolean>()
    val loading: LiveData<Boolean> = loadingSubject

    init {
        // combineLatest emits nothing until both streams have emitted once; after that, any
        // emission from either stream builds a new state.
        Flowable.combineLatest(
            guestQuery.guest().map(GuestNameMapper),
            notificationQuery.notifications(),
            StateCombiner
        ).subscribe {
            stateData.postValue(it)
        }.addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops the state subscription and any action chains still pending.
        disposables.dispose()
    }

    fun deleteAll() {
        // take(1) uses only the current id list, so later changes to the list do not start more
        // deletes.
        notificationQuery.ids()
            .take(1)
            .flatMapCompletable {
                // An empty list completes at once without calling deleteAll.
                if (it.isEmpty()) {
                    Completable.complete()
                } else {
                    notificationCommand.deleteAll(it)
                }
            }
            .doOnSubscribe {
                loadingSubject.postValue(true)
            }
            .doFinally {
                // doFinally runs after completion, error or disposal, so loading is cleared in
                // each case.
                loadingSubject.postValue(false)
            }
            .subscribe({
                // ignore
            }, {
                ErrorReporter.instance.report(it)
                resultSubject.postValue(ResultCode.FAILED_TO_DELETE)
            }).addTo(disposables)
    }

    fun delete(id: Long) {
        notificationCommand.delete(id)
            .doOnSubscribe {
                loadingSubject.postValue(true)
            }
            .doFinally {
                loadingSubject.postValue(false)
            }
            .subscribe({
                // ignore
            }, {
                ErrorReporter.instance.report(it)
                resultSubject.postValue(ResultCode.FAILED_TO_DELETE)
            }).addTo(disposables)
    }

    fun requestConfirmationEmail() {
        emailConfirmationCommand.send()
            .doOnSubscribe {
                loadingSubject.postValue(true)
            }
            .doFinally {
                loadingSubject.postValue(false)
            }
            .subscribe({ result ->
                resultSubject.postValue(
                    if (result) {
                        // send emits a Boolean; true maps to EMAIL_DONE, and false maps to the
                        // same failure code as an error.
                        ResultCode.EMAIL_DONE
                    } else {
                        ResultCode.FAILED_TO_REQUEST_CONFIRMATION
                    }
                )
            }, {
                ErrorReporter.instance.report(it)
                resultSubject.postValue(ResultCode.FAILED_TO_REQUEST_CONFIRMATION)
            })
            .addTo(disposables)
    }
}
