package app.paywall2

import android.content.SharedPreferences
import app.config2.SyreRoRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** What a [TriggerHandler] reads to decide whether to prompt after the app is unlocked. */
interface PaywallContext {
    fun preferences(): SharedPreferences

    fun remoteConfig(): FirebaseRemoteConfig

    fun subscriptionManager(): SyreRoRepository
}
