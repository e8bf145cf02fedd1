/*
 * Drives the account settings screen: it republishes the guest from GuestQuery on guestLiveData
 * and exposes loading, deletion and email-confirmation flags as separate Boolean LiveData. The
 * init block subscribes to the guest stream for the ViewModel's lifetime, while deleteGuest and
 * sendEmailConfirmation build a new chain on every call, posting loading true and then false
 * around the work. Each subscription is added to disposables, on which onCleared calls e.
 */
package jp.ralralia.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import email.EmailConfirmationCommand
import event.Signal
import guest.DeleteGuestCommand
import guest.GuestLoaded
import logging.ErrorReporter
import query.GuestQuery
import sj.a

internal class AccountSettingsViewModel(
    private val guestQuery: GuestQuery,
    private val deleteGuestCommand: DeleteGuestCommand,
    private val emailConfirmationCommand: EmailConfirmationCommand,
) : ViewModel() {
    private val disposables = bj.a_2()

    private val guestMutable = MutableLiveData<GuestLoaded>()
    val guestLiveData: LiveData<GuestLoaded> = guestMutable

    private val loadingState = Signal()
    val loadingLiveData: LiveData<Boolean> = loadingState

    private val deletionState = Signal()
    val deletionLiveData: LiveData<Boolean> = deletionState

    private val emailConfirmedState = Signal()
    val emailConfirmedLiveData: LiveData<Boolean> = emailConfirmedState

    init {
        guestQuery.observe()
            .d0({ guestMutable.postValue(GuestLoaded(it)) }, { ErrorReporter.report(it) })
            .a(disposables)
    }

    /**
     * Passes the observed guest to deleteGuestCommand::execute. Success posts true to
     * deletionLiveData.
     */
    fun deleteGuest() {
        guestQuery.observe()
            .k0(1L)
            .D(deleteGuestCommand::execute)
            .r { loadingState.postValue(true) }
            .m(::stopLoading)
            .d0(
                { deletionState.postValue(true) },
                {
                    // The error is reported and false is posted, so observers get an outcome even
                    // when deletion fails.
                    ErrorReporter.report(it)
                    deletionState.postValue(false)
                },
            )
            .a(disposables)
    }

    /**
     * Whatever Boolean the command yields is posted unchanged to emailConfirmedLiveData.
     */
    fun sendEmailConfirmation() {
        emailConfirmationCommand.execute()
            .m { loadingState.postValue(true) }
            .j(::stopLoadingAfterConfirm)
            .C { emailConfirmedState.postValue(it) }
            .a(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.e()
    }

    private fun stopLoading() {
        loadingState.postValue(false)
    }

    private fun stopLoadingAfterConfirm() {
        loadingState.postValue(false)
    }
}
