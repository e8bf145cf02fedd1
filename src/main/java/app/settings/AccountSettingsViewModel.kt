/*
 * Exposes the guest profile state and one-shot loading, delete and email-confirmation results to
 * the settings UI through LiveData. The constructor subscribes to the latest guest entry for the
 * ViewModel's lifetime. deleteGuest and confirmEmail each start an Rx chain that posts true to the
 * shared loading event on subscribe and false when it ends, then posts a boolean result. Every
 * subscription goes into one CompositeDisposable that onCleared disposes. validateSubscriptions
 * instead returns a cold Flow, so its work starts only when the caller collects it.
 */
package app.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.store.LatestEntryRepository
import app.account2.GuestProfile
import app.logging.Logger2
import app.paywall.PurchaseValidator
import app.security.GuestConfirmation
import app.lifecycle.SingleLiveEvent
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.addTo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asFlow
import jp.ralralia.network.client.model.ValidateSubscriptionRequest
import jp.ralralia.paywall.SubscriptionValidation

internal class AccountSettingsViewModel(
    private val guestQuery: LatestEntryRepository,
    private val deleteGuestCommand: DeleteGuestCommand,
    private val emailConfirmationCommand: GuestConfirmation,
    private val validateSubscriptionCommand: PurchaseValidator
) : ViewModel() {
  private val disposables = CompositeDisposable()
  private val guestState = MutableLiveData<AccountSettingsUIState>()
  val guestStateLive: LiveData<AccountSettingsUIState> = guestState
  private val loading = SingleLiveEvent<Boolean>()
  val loadingLive: LiveData<Boolean> = loading
  private val deleteResult = SingleLiveEvent<Boolean>()
  val deleteResultLive: LiveData<Boolean> = deleteResult
  private val emailConfirmationResult = SingleLiveEvent<Boolean>()
  val emailConfirmationResultLive: LiveData<Boolean> = emailConfirmationResult

  init {
    // postValue works from whatever thread the query emits on; errors are only logged, so the last
    // posted state stays in place.
    val disposable = guestQuery.observeLatestEntry()
        .subscribe({
          guestState.postValue(AccountSettingsUIState(it))
        }, ErrorLogConsumer)
    disposable.addTo(disposables)
  }

  private fun mapValidationError(e: Throwable): SubscriptionValidation {
    Logger2.error(e, "Failed to validate subscription!")
    return SubscriptionValidation.InvalidSubscription
  }

  fun deleteGuest() {
    // take(1) reads only the current guest, so a later profile change cannot start a second
    // delete; flatMap then passes that guest to the delete command.
    val disposable = guestQuery.observeLatestEntry()
        .take(1)
        .flatMap { deleteGuestCommand.execute(it) }
        .doOnSubscribe {
          loading.postValue(true)
        }
        .doFinally {
          loading.postValue(false)
        }
        .subscribe({
          deleteResult.postValue(true)
        }, {
          Logger2.log(it)
          deleteResult.postValue(false)
        })
    disposable.addTo(disposables)
  }

  override fun onCleared() {
    super.onCleared()
    disposables.dispose()
  }

  fun confirmEmail() {
    val disposable = emailConfirmationCommand.confirmGuest()
        .doOnSubscribe {
          loading.postValue(true)
        }
        .doFinally {
          loading.postValue(false)
        }
        .subscribe({
          emailConfirmationResult.postValue(it)
        }, {
          Logger2.log(it)
          emailConfirmationResult.postValue(false)
        })
    disposable.addTo(disposables)
  }

  fun validateSubscriptions(purchases: List<ValidateSubscriptionRequest>): Flow<SubscriptionValidation> {
    // Subscribes to every validation at once and emits ValidSubscription only after all complete;
    // the first failure is logged and mapped to InvalidSubscription. An empty list completes at
    // once, so it yields ValidSubscription.
    return Completable.merge(purchases.map { validateSubscriptionCommand.validatePurchase2(it) })
        .doOnSubscribe {
          loading.postValue(true)
        }
        .doFinally {
          loading.postValue(false)
        }.andThen(Single.just(SubscriptionValidation.ValidSubscription as SubscriptionValidation))
        .onErrorReturn {
          mapValidationError(it)
        }.toFlowable().asFlow()
  }

  /**
   * Error handler for the init subscription, so an error reaches the log instead of RxJava's
   * undelivered-error handling.
   */
  private object ErrorLogConsumer: Consumer<Throwable> {
    override fun accept(it: Throwable) {
      Logger2.log(it)
    }
  }
}
