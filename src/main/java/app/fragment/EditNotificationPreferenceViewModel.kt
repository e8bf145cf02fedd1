/*
 * Backs a screen for editing one notification preference, which is picked by the template URI
 * passed in through an assisted factory. On creation it loads the guest profile and that
 * preference together, maps them into a view state, and records a snapshot as the baseline for
 * unsaved-change checks. Edit methods change the preference held in the current state and post a
 * new state. A save sends that preference through the repository and, on success, moves the
 * baseline. Loading, error, save and email-confirmation results go out as separate LiveData
 * streams, and every subscription is released when the view model is cleared.
 */
package app.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account.store.GuestQueries
import app.account.store.TemplateRepository
import app.account2.GuestProfile
import app.account2.NotificationChannelPreference
import app.account2.NotificationPreferenceRecord
import app.lifecycle.SingleLiveEvent
import app.security.GuestConfirmation
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.kotlin.addTo
import io.realm.RealmList
import jp.ralralia.network.client.model.NotificationPreferenceChannel
import java.util.Locale
import timber.log.Timber

class EditNotificationPreferenceViewModel @AssistedInject constructor(
  guestQuery: GuestQueries,
  preferenceQuery: TemplateRepository,
  private val editNotificationPreferenceCommand: NotificationPreferenceRepository,
  private val emailConfirmationCommand: GuestConfirmation,
  @Assisted private val templateUri: String
) : ViewModel(), NotificationPreferenceView {

  /**
   * View Model Factory to construct view model with Uri param
   */
  @dagger.assisted.AssistedFactory
  interface AssistedFactory {
    fun create(templateUri: String): EditNotificationPreferenceViewModel
  }

  companion object {
    /**
     * Lets ViewModelProvider build this view model with a template URI. The requested modelClass
     * is ignored, and the result is cast without a check.
     */
    fun provideFactory(
      factory: AssistedFactory,
      templateUri: String
    ): ViewModelProvider.Factory {
      return object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
          return factory.create(templateUri) as T
        }
      }
    }
  }

  /**
   * Snapshot of the notification preference taken when it is loaded or saved. Used to determine if any changes have been
   * made since.
   */
  private var lastSnapshot: NotificationPrefSnapshot? = null

  private val disposables = CompositeDisposable()
  private val stateMutable = MutableLiveData<EditNotificationPreferenceViewState>()
  val state: LiveData<EditNotificationPreferenceViewState> = stateMutable

  private val loading = SingleLiveEvent<Boolean>()
  val loadingState: LiveData<Boolean> = loading
  private val errorEvent = SingleLiveEvent<Unit>()
  val errorState: LiveData<Unit> = errorEvent

  private val updateResult = SingleLiveEvent<Boolean>()
  val updateResultLive: LiveData<Boolean>
    get() = updateResult

  private val savedEvent = MutableLiveData<Unit>()
  val savedState: LiveData<Unit> = savedEvent

  private val saveEvent = MutableLiveData<Unit>()
  /**
   * Saves that are triggered through saveEvent reach onSave here, on the main thread where
   * LiveData observers run.
   */
  private val observer = Observer<Unit> {
    onSave()
  }

  init {
    // An observeForever observer is not tied to any lifecycle, so onCleared must remove it.
    saveEvent.observeForever(observer)

    // Both sources must produce a value before a state is built. If the template stream completes
    // without emitting, firstOrError fails, and the error branch posts errorEvent.
    Singles.zip(
        guestQuery.guestAsync(),
        RxJavaBridge.toV3Single(preferenceQuery.findTemplate(templateUri).firstOrError())
      )
        .map(MapToState)
        .subscribe({
          stateMutable.postValue(it)
          // Baseline for hasUnsavedChanges; a successful save refreshes it.
          lastSnapshot = it.preference.toPrefData()
        }, {
          Timber.w(it, "Failed to load notification preference: $templateUri")
          errorEvent.postValue(Unit)
        })
      .addTo(disposables)
  }

  /**
   * Does nothing until the first state has arrived, because state.value is null before then.
   */
  override fun onSave() {
    state.value?.let { state ->
        val savedSnapshot = state.preference.toPrefData()
        editNotificationPreferenceCommand.updatePreference(state.preference)
          .doOnSubscribe { loading.postValue(true) }
          .doOnEvent { loading.postValue(false) }
          .subscribe({
            lastSnapshot = savedSnapshot
            savedEvent.postValue(Unit)
          }, {
            Timber.w(it, "Failed to save notification preference.")
            errorEvent.postValue(Unit)
          })
        .addTo(disposables)
    }
  }

  override fun setChannelEnabled(channel: NotificationPreferenceChannel.ChannelEnum, enabled: Boolean) {
    state.value?.let { state ->
      val preference = state.preference
      val channels = preference.channelsValue.map {
        // Channels are matched by lowercasing the enum's string form with a fixed locale, so the
        // match does not depend on the device language. For example, an enum string of EMAIL
        // matches a channelName of email.
        if (it.channelName == channel.toString().lowercase(Locale.US)) {
          it.setEnabled(enabled)
        }
        // Each channel is returned, changed or not, so the rebuilt list keeps every channel in its
        // original order.
        it
      }
      RealmList<NotificationChannelPreference>().apply {
        addAll(channels)
      }.let {
        preference.updateChannels(it)
      }

      // The copy keeps the same preference reference, so only the posted state object is new.
      stateMutable.postValue(state.copy(preference = preference))
    }
  }

  override fun setAllEnabled(enabled: Boolean) {
    state.value?.let { state ->
      val preference = state.preference
      preference.updateEnabled(enabled)
      stateMutable.postValue(state.copy(preference = preference))
    }
  }

  /**
   * Applies the change and then posts a save. The post defers onSave to the observer rather than
   * calling it directly.
   */
  fun updateEnabled(enabled: Boolean) {
    setAllEnabled(enabled)
    saveEvent.postValue(Unit)
  }

  override fun onCleared() {
    super.onCleared()
    disposables.clear()
    // Without this removal, the forever observer would keep a reference to this view model after
    // it is cleared.
    saveEvent.removeObserver(observer)
  }

  /**
   * Compares only four fields against the baseline. For example, a baseline threshold of 100 and a
   * current threshold of 150 give true. The result is false while no state or no baseline exists
   * yet.
   */
  fun hasUnsavedChanges(): Boolean {
    state.value?.let { state ->
      val stateSnapshot = state.preference.toPrefData()
      lastSnapshot?.let { lastSnapshot ->
        return lastSnapshot.emailEnabled != stateSnapshot.emailEnabled ||
          lastSnapshot.enabled != stateSnapshot.enabled ||
          lastSnapshot.pushEnabled != stateSnapshot.pushEnabled ||
          lastSnapshot.thresholdAmount != stateSnapshot.thresholdAmount
      }
    }
    return false
  }

  /**
   * Resends confirmation email.
   */
  fun resendEmailConfirmation() {
      // doFinally also runs on disposal, so the loading flag is cleared even if the view model is
      // cleared mid-request.
      emailConfirmationCommand.confirmGuest()
        .doOnSubscribe { loading.postValue(true) }
        .doFinally { loading.postValue(false) }
        .subscribe({ result ->
          updateResult.postValue(result)
        }, {
          Timber.w(it, "Failed to resend email confirmation.")
          errorEvent.postValue(Unit)
        })
      .addTo(disposables)
  }

  fun setThresholdAmount(newAmount: String) {
    state.value?.let { state ->
      val preference = state.preference
      preference.updateThresholdAmount(newAmount)
      stateMutable.postValue(state.copy(preference = preference))
    }
  }

  private object MapToState :
    Function<Pair<GuestProfile, NotificationPreferenceRecord>,
      EditNotificationPreferenceViewState> {

    override fun apply(t: Pair<GuestProfile, NotificationPreferenceRecord>)
      : EditNotificationPreferenceViewState {
      val (guest, preference) = t

      // The banner is hidden only when there is no unconfirmed email and the confirmed-at value is
      // non-empty. A confirmed-at that is null or empty keeps the banner shown.
      val showEmailBanner = when {
        guest.unconfirmedEmailValue.isNullOrEmpty() && !guest.getConfirmedAtValue().isNullOrEmpty() -> false
        else -> true
      }

      // An unconfirmed email of only whitespace counts as blank here, so the primary address is
      // displayed. The same value counts as non-empty for the banner, so the banner still shows.
      val confirmEmail = if (guest.unconfirmedEmailValue.isNullOrBlank()) {
        guest.emailAddress ?: ""
      } else {
        // Show the UnconfirmedEmail in the view.
        guest.unconfirmedEmailValue!!
      }
      val currency = guest.getBaseCurrencyText() ?: ""

      return EditNotificationPreferenceViewState(showEmailBanner,
        confirmEmail, currency, preference.toPrefData(), preference.isEnabledValue, preference.hasPushEnabled(), preference)
    }
  }
}
