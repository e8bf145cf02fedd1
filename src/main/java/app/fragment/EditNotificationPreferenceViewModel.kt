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
import io.realm.RealmList
import jp.ralralia.network.client.model.NotificationPreferenceChannel
import java.util.Locale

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
  @app.fragment.AssistedFactory
  interface AssistedFactory {
    fun create(templateUri: String): EditNotificationPreferenceViewModel
  }

  companion object {
    fun provideFactory(
      factory: AssistedFactory,
      templateUri: String
    ): ViewModelProvider.Factory {
      // Ignores modelClass and always builds this view model, so the cast only holds for this
      // class.
      return object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
          return factory.create(templateUri) as T
        }
      }
    }
  }

  /**
   * Snapshot of the notification preference taken when it is loaded. Used to determine if any changes have been
   * made since.
   */
  private var lastSnapshot: NotificationPrefData? = null

  private val disposables = ta.a_2()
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
   * Lets updateEnabled trigger a save through saveEvent; removed in onCleared so the view model is
   * not kept alive.
   */
  private val observer = Observer<Unit> {
    onSave()
  }

  init {
    saveEvent.observeForever(observer)

    // State is posted only when both guest and template load; either failure logs and posts an
    // error instead.
    Ka.a_2.a(
      Ka.d_2.a_5.a(
        guestQuery.guestAsync(),
        preferenceQuery.findTemplate(templateUri).x()
      )
        .w(MapToState)
        .D({
          stateMutable.postValue(it)
          // Baseline for hasUnsavedChanges; saving does not refresh it.
          lastSnapshot = it.preference.toPrefData()
        }, {
          Zf.a_2.a.u(it, "Failed to load notification preference: $templateUri")
          errorEvent.postValue(Unit)
        }),
      disposables
    )
  }

  override fun onSave() {
    // Does nothing until the state has loaded.
    state.value?.let { state ->
      Ka.a_2.a(
        editNotificationPreferenceCommand.updatePreference(state.preference)
          .q { loading.postValue(true) }
          .o { loading.postValue(false) }
          .E({
            savedEvent.postValue(Unit)
          }, {
            Zf.a_2.a.u(it, "Failed to save notification preference.")
            errorEvent.postValue(Unit)
          }),
        disposables
      )
    }
  }

  override fun setChannelEnabled(channel: NotificationPreferenceChannel.ChannelEnum, enabled: Boolean) {
    state.value?.let { state ->
      val preference = state.preference
      // Channels are changed in place; names are matched lowercased with Locale.US so device
      // locale cannot change the match.
      val channels = preference.channelsValue.map {
        if (it.channelName == channel.toString().lowercase(Locale.US)) {
          it.setEnabled(enabled)
        }
        it
      }
      RealmList<NotificationChannelPreference>().apply {
        addAll(channels)
      }.let {
        preference.updateChannels(it)
      }

      // The preference is the same mutated object; copy gives observers a new state value.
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

  fun updateEnabled(enabled: Boolean) {
    setAllEnabled(enabled)
    // Posted after the state post, so onSave on the main thread sees the new enabled flag.
    saveEvent.postValue(Unit)
  }

  override fun onCleared() {
    super.onCleared()
    disposables.e()
    saveEvent.removeObserver(observer)
  }

  /**
   * Returns false before loading finishes; compares only these four fields.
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
    Ka.a_2.a(
      emailConfirmationCommand.confirmGuest()
        .m { loading.postValue(true) }
        .j { loading.postValue(false) }
        .C {
          updateResult.postValue(it)
        },
      disposables
    )
  }

  fun setEmail(newAmount: String) {
    state.value?.let { state ->
      val preference = state.preference
      // newAmount is stored as the threshold amount as given, without parsing.
      preference.updateThresholdAmount(newAmount)
      stateMutable.postValue(state.copy(preference = preference))
    }
  }

  private object MapToState :
    va.i_2<Pair<GuestProfile, NotificationPreferenceRecord>,
      EditNotificationPreferenceViewState> {

    override fun apply(t: Pair<GuestProfile, NotificationPreferenceRecord>)
      : EditNotificationPreferenceViewState {
      val (guest, preference) = t

      // The banner is hidden only when there is no pending email and a confirmation time exists.
      val showEmailBanner = when {
        guest.unconfirmedEmailValue.isNullOrEmpty() && !guest.confirmedAtValue.isNullOrEmpty() -> false
        else -> true
      }

      // A blank pending email falls back to the current address, or an empty string if none.
      val confirmEmail = if (guest.unconfirmedEmailValue.isNullOrBlank()) {
        guest.emailAddress ?: ""
      } else {
        // Show the UnconfirmedEmail in the view.
        guest.unconfirmedEmailValue
      }
      val currency = guest.baseCurrencyText

      return EditNotificationPreferenceViewState(showEmailBanner,
        confirmEmail, currency, preference.toPrefData(), preference.isEnabledValue, preference.hasPushEnabled(), preference)
    }
  }
}
