/*
 * Holds factory functions for app-wide objects in a dependency graph, and each one builds its
 * result straight from its parameters. Most return a new instance per call. FirebaseRemoteConfig
 * and the Android main-thread scheduler are taken from their libraries' shared instances instead.
 * Parameters wrapped in dagger.Lazy are passed through unresolved, so their objects are created
 * only on first get(). Several types are used under import aliases, such as Router for
 * NavigationIntentFactory and AccessValidator for SyreRoRepository.
 */
package app.di2

import android.app.Application
import androidx.biometric.BiometricManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import dagger.Lazy
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import android.content.SharedPreferences
import analytics.Analytics
import androidx.work.WorkManager
import app.account.store.CalendarEventProvider
import app.account.store.CalendarEventSource
import app.account.store.GuestQueries
import app.auth.PasswordResetRepository
import app.auth.PasswordResetRepositoryImpl
import app.biometric.BiometricSupport
import app.cache.CacheFileSource
import app.config.DataAvailabilityLoader
import app.config.DataAvailabilityLoader2
import app.config2.SyreRoRepository as AccessValidator
import app.config2.ApiConfigurationDelegate
import app.config2.ToggleSource as AppInfoSource
import app.config2.DefaultAppConfig
import app.config2.NavigationIntentFactory as Router
import app.core.DataMigration
import app.devicetoken.DeviceTokenManager
import app.devicetoken.DeviceTokenManagerImpl
import app.devicetoken.DeviceTokenProvider
import app.devicetoken.DeviceTokenRepository
import app.devicetoken.DeviceTokenRepositoryImpl
import app.devicetoken.StoreAccessProvider
import app.di.AppInfo
import app.di.LogoutNavigator as AppLogoutListener
import app.di.AppUnlockHandler
import app.di.CacheFileProvider
import app.di.LogoutSessionHandler
import app.di.SyncWorkerScheduler
import app.intent.SummaryCardIntentFactory
import app.intercom.LazyIntercom
import app.intercom.IntercomSessionHandler
import app.paywall2.UnlockActionSequencer
import app.paywall2.UnlockPromptSequencer
import app.prefs.SyncTokenStore
import app.push.PushNotificationHandler
import app.resources3.ConfigurationLocaleProvider as LocaleProvider
import app.resources3.LocaleProvider2 as LocaleSource
import app.security.ForegroundTracking
import app.security.LogoutListener
import navigation.ActivityIntent as SummaryCard
import io.intercom.android.sdk.push.IntercomPushClient
import jp.ralralia.network.client.ConfigurationManager
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.UnAuthorizedApi
import jp.ralralia.network.monitoring.AppNetworkMonitor
import jp.ralralia.network.monitoring.NetworkMonitor
import notifications.GeneralNotificationChannel

object AppModule {

    fun provideAnalytics(analytics: Set<@JvmSuppressWildcards Analytics>): Analytics {
        return Analytics(analytics)
    }

    fun provideBiometricSupport(application: Application): BiometricSupport {
        val manager = BiometricManager.from(application)
        return BiometricSupport(manager)
    }

    fun provideConfigurationManager(): ConfigurationManager {
        // The configuration is always backed by the DefaultAppConfig object, whatever the build
        // variant.
        return ApiConfigurationDelegate(DefaultAppConfig)
    }

    fun provideDataAvailabilityLoader(app: Application): DataAvailabilityLoader {
        // The loader gets the application context rather than the Application object itself.
        return DataAvailabilityLoader2(app.applicationContext)
    }

    fun provideDeviceTokenManager(
        application: Application,
        tokenStore: Lazy<SyncTokenStore>,
        commands: Lazy<DeviceTokenRepository>,
    ): DeviceTokenManager {
        // The two providers are built now from the application, while the repository and token
        // store stay Lazy until the manager calls get().
        return DeviceTokenManagerImpl(
            DeviceTokenProvider(application),
            StoreAccessProvider(application),
            commands,
            tokenStore,
        )
    }

    fun provideLazyIntercom(): LazyIntercom {
        return LazyIntercom()
    }

    /**
     * Uses the same AndroidSchedulers.mainThread() expression as provideMainScheduler, evaluated again on each call.
     */
    fun provideLogoutListener(foregroundTracking: ForegroundTracking, router: Router): LogoutListener {
        // AppLogoutListener is the import alias of app.di.LogoutNavigator, returned here as a
        // LogoutListener.
        return AppLogoutListener(AndroidSchedulers.mainThread(), foregroundTracking, router)
    }

    fun provideMainScheduler(): Scheduler {
        return AndroidSchedulers.mainThread()
    }

    fun providePasswordResetRepository(networkMonitor: NetworkMonitor, api: UnAuthorizedApi): PasswordResetRepository {
        return PasswordResetRepositoryImpl(networkMonitor, api)
    }

    fun provideSyncWorkerScheduler(workManager: Lazy<WorkManager>): SyncWorkerScheduler {
        return SyncWorkerScheduler(workManager)
    }

    fun provideCacheFileSource(app: Application): CacheFileSource = CacheFileProvider(app)

    fun provideAppUnlockHandler(
        foregroundTracking: ForegroundTracking,
        dataMigrator: DataMigration,
        deviceTokenManager: DeviceTokenManager,
        guestSession: LogoutSessionHandler,
        dataSync: SyncWorkerScheduler,
        unlockActionSequencer: UnlockActionSequencer,
    ): AppUnlockHandler {
        return AppUnlockHandler(
            foregroundTracking,
            dataMigrator,
            deviceTokenManager,
            guestSession,
            dataSync,
            unlockActionSequencer
        )
    }

    fun provideCalendarEventSource(app: Application): CalendarEventSource {
        return CalendarEventProvider(app)
    }

    fun provideDispatcher(): CoroutineDispatcher {
        // Dispatchers.Default is the shared coroutine pool sized for CPU-bound work.
        return Dispatchers.Default
    }

    fun provideDeviceTokenRepository(api: RalraliaApi): DeviceTokenRepository {
        // The repository receives the RxJava io scheduler, a thread pool for blocking work.
        return DeviceTokenRepositoryImpl(Schedulers.io(), api)
    }

    fun providePushNotificationHandler(
        application: Application,
        intercomPushClient: IntercomPushClient,
        channels: GeneralNotificationChannel,
        router: Router
    ): PushNotificationHandler = PushNotificationHandler(
        application,
        intercomPushClient,
        channels,
        router
    )

    /**
     * getInstance returns the remote config of the default Firebase app, so repeated calls yield
     * the same object.
     */
    fun provideRemoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * Each call creates a Gson with default settings.
     */
    fun provideGson(): Gson = Gson()

    fun provideSummaryCardIntentFactory(): SummaryCard.Factory = SummaryCardIntentFactory()

    /**
     * AppInfoSource is the import alias of app.config2.ToggleSource.
     */
    fun provideAppInfo(): AppInfoSource = AppInfo()

    fun provideIntercomPushClient(): IntercomPushClient = IntercomPushClient()

    fun provideIntercomSessionHandler(intercom: LazyIntercom): IntercomSessionHandler = IntercomSessionHandler(intercom)

    fun provideLocaleSource(application: Application): LocaleSource {
        // LocaleProvider and LocaleSource are aliases of ConfigurationLocaleProvider and
        // LocaleProvider2.
        return LocaleProvider(application)
    }

    fun provideNetworkMonitor(application: Application): NetworkMonitor {
        return AppNetworkMonitor(application)
    }

    fun provideUnlockActionSequencer(
        preferences: SharedPreferences,
        accessValidator: AccessValidator,
        remoteConfig: FirebaseRemoteConfig
    ): UnlockActionSequencer {
        // Both unlock sequencers below take the same three dependencies in the same order.
        return UnlockActionSequencer(preferences, accessValidator, remoteConfig)
    }

    fun provideUnlockPromptSequencer(
        preferences: SharedPreferences,
        accessValidator: AccessValidator,
        remoteConfig: FirebaseRemoteConfig
    ): UnlockPromptSequencer {
        return UnlockPromptSequencer(preferences, accessValidator, remoteConfig)
    }
}
