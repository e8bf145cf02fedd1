/*
 * Keeps the state of a change-email screen and sends the new address to the server. On creation it
 * loads the guest record and copies its id and email into state. Each text edit re-validates the
 * input, and submit sends guestId and newEmail through the API. Progress and outcome are kept in
 * LiveData outside the MvRx state, so the screen must observe loadingLive and resultLive to learn
 * when a request ends.
 */
package jp.ralralia.setting.email

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.account.store.GuestQueries
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.GuestEmailRequest
import jp.ralralia.network.client.model.GuestRequest
import rx.applySchedulers
import rx.schedulersTransformer
import textinput.TextInputViewModel
import timber.log.Timber
import app.util.ext.CurrencyFormats

class ChangeEmailViewModel @AssistedInject constructor(
    @Assisted initialState: ChangeEmailState,
    guestQuery: GuestQueries,
    private val apiClient: RalraliaApi
) : BaseMvRxViewModel<ChangeEmailState>(initialState), TextInputViewModel {
    /**
     * Set true when a request starts and false when it completes, fails or is disposed.
     */
    private val loading = MutableLiveData<Boolean>()
    /**
     * Holds the submitted email on success or the thrown error on failure; it has no value until
     * the first submit finishes.
     */
    private val resultState = MutableLiveData<Result<String>>()

    init {
        // Runs once per view model, and the subscription is disposed when the view model is
        // cleared, so a late result cannot change state after that.
        guestQuery.guestAsync()
            .applySchedulers()
            .to(RxJavaBridge.toV2Single())
            .subscribe(
                { guest ->
                    setState {
                        copy(
                            guestId = guest.guestRecordIdValue,
                            guestEmail = guest.emailAddress.orEmpty()
                        )
                    }
                },
                {
                    // On failure, guestId and guestEmail keep their values from the initial
                    // ChangeEmailState.
                    Timber.e(it, "Failed to fetch Guest info.")
                }
            )
            .disposeOnClear()
    }

    override fun onTextChanged(email: CharSequence) {
        setState {
            // A valid entry clears error; an invalid empty entry gives EmailIsEmpty, and any other
            // invalid entry gives EmailIsInvalid; canChangeEmail follows the same check.
            email.toString().let {
                val isEmailValid = CurrencyFormats.isValidEmail(it)
                copy(
                    newEmail = it,
                    error = if (isEmailValid) {
                        null
                    } else {
                        if (it.isEmpty()) ChangeEmailError.EmailIsEmpty else ChangeEmailError.EmailIsInvalid
                    },
                    canChangeEmail = isEmailValid
                )
            }
        }
    }

    override fun submit() {
        // Reads one state snapshot, so the request and the success result both use guestId and
        // newEmail as they were at the call; submit does not check canChangeEmail itself.
        withState { state ->
            loading.postValue(true)
            // ignoreElements drops any response body, so only completion or error reaches the
            // subscriber; postValue can be called from any thread.
            apiClient.client
                .updateGuestEmail(GuestEmailRequest(GuestRequest(state.guestId, state.newEmail)))
                .ignoreElements()
                .compose(schedulersTransformer())
                .doFinally { loading.postValue(false) }
                .to(RxJavaBridge.toV2Completable())
                .subscribe(
                    { resultState.postValue(Result.success(state.newEmail)) },
                    { resultState.postValue(Result.failure(it)) }
                )
                .disposeOnClear()
        }
    }

    companion object : MavericksViewModelFactory<ChangeEmailViewModel, ChangeEmailState> {
        override fun initialState(viewModelContext: ViewModelContext): ChangeEmailState = ChangeEmailState()

        override fun create(viewModelContext: ViewModelContext, state: ChangeEmailState): ChangeEmailViewModel {
            // The cast throws ClassCastException unless the view model is created from a
            // ChangeEmailFragment, whose injected factory builds it.
            val fragmentViewModelContext = viewModelContext as FragmentViewModelContext
            val fragment = fragmentViewModelContext.fragment
            return (fragment as ChangeEmailFragment).viewModelFactory.create(state)
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(state: ChangeEmailState): ChangeEmailViewModel
    }

    fun loadingLive(): LiveData<Boolean> = loading

    fun resultLive(): LiveData<Result<String>> = resultState
}
