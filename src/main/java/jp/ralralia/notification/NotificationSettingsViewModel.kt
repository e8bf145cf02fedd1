/*
 * Pairs the current guest with the preference stream and posts a NotificationSettings built from
 * each pair into settingsState. The work starts as soon as the view model is created, because the
 * subscription is made in init and added to disposables, which onCleared calls e() on. Errors are
 * only logged.
 */
package jp.ralralia.notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import bj.a_2

import dj.f_2
import dj.i_2 as Function

import hm.GuestInfo

import io.NotificationSettings

import sj.a
import sj.b_2

import zo.CurrentGuestQuery
import zo.PreferenceQuery

/**
 * A view model that combines the guest and the preferences into [NotificationSettings].
 */
class NotificationSettingsViewModel(
    guestQuery: CurrentGuestQuery,
    preferenceQuery: PreferenceQuery
) : ViewModel() {

    private val disposables = a_2()
    private val settingsState = MutableLiveData<NotificationSettings>()
    val settings: LiveData<NotificationSettings> get() = settingsState

    init {
        val settingsPair = b_2.a(
            guestQuery.fetchGuest().J(),
            preferenceQuery.observePreferences()
        )

        val subscription: bj.b_2 = settingsPair
            .L(SettingsPairMapper)
            .d0(
                { notifications -> settingsState.postValue(notifications) },
                PreferenceErrorLogger
            )

        subscription.a(disposables)
    }

    /**
     * Builds NotificationSettings from a pair; it is stateless, so a single object serves every
     * emission.
     */
    private object SettingsPairMapper : Function<Pair<GuestInfo, List<Preference>>, NotificationSettings> {
        override fun apply(settings: Pair<GuestInfo, List<Preference>>): NotificationSettings {
            // Email and currency come from the guest, and the preference list passes through
            // unchanged.
            return settings.let { (guest, prefs) ->
                NotificationSettings(guest.email, guest.currency, prefs)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()

        disposables.e()
    }

    /**
     * Log errors from any preference calls.
     */
    private object PreferenceErrorLogger : f_2<Throwable> {
        /**
         * Nothing is posted on error, so settings keeps the last value it had.
         */
        override fun accept(it: Throwable) {
            hs.a_2.v(it, "Failed to load notification preferences.")
        }
    }
}
