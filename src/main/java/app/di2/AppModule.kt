package app.di2

import android.app.Application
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
import app.config2.AccessValidator
import app.config2.ApiConfigurationDelegate
import app.config2.AppInfoSource
import app.config2.DefaultAppConfig
import app.config2.Router
import app.core.DataMigration
import app.devicetoken.DeviceTokenManager
import app.devicetoken.DeviceTokenManagerImpl
import app.devicetoken.DeviceTokenProvider
import app.devicetoken.DeviceTokenRepository
import app.devicetoken.DeviceTokenRepositoryImpl
import app.devicetoken.StoreAccessProvider
import app.di.AppInfo
import app.di.AppLogoutListener
import app.di.AppUnlockHandler
import app.di.CacheFileProvider
import app.di.LogoutSessionHandler
import app.di.SyncWorkerScheduler
import app.intent.SummaryCardIntentFactory
import app.intercom.LazyIntercom
import app.messaging.IntercomSessionHandler
import app.paywall2.UnlockActionSequencer
import app.paywall2.UnlockPromptSequencer
import app.prefs.SyncTokenStore
import app.push.PushNotificationHandler
import app.resources3.LocaleProvider
import app.resources3.LocaleSource
import app.security.ForegroundTracking
import app.security.LogoutListener
import app.security.ScreenHandler
import app.security.ScreenHandlerDelegate
import app.summary.SummaryCard
import io.intercom.android.sdk.push.IntercomPushClient
import jp.ralralia.network.client.ConfigurationManager
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.UnAuthorizedApi
import jp.ralralia.network.monitoring.AppNetworkMonitor
import jp.ralralia.network.monitoring.NetworkMonitor
import notifications.GeneralNotificationChannel

object AppModule {

    /**
     * Folds every Analytics in the set into the single instance that callers receive.
     */
    fun provideAnalytics(analytics: Set<@JvmSuppressWildcards Analytics>): Analytics {
        return Analytics(analytics)
    }

    fun provideBiometricSupport(application: Application): BiometricSupport {
        val manager = p.e_2.h(application)
        return BiometricSupport(manager)
    }

    /**
     * Settings come from DefaultAppConfig. Each call creates a new delegate around it.
     */
    fun provideConfigurationManager(): ConfigurationManager {
        return ApiConfigurationDelegate(DefaultAppConfig)
    }

    /**
     * Passes the application context rather than the Application itself.
     */
    fun provideDataAvailabilityLoader(app: Application): DataAvailabilityLoader {
        return DataAvailabilityLoader2(app.applicationContext)
    }

    /**
     * The platform token source and store access are both built here from the application. Only
     * the token store and commands come from outside.
     */
    fun provideDeviceTokenManager(
        application: Application,
        tokenStore: s9.a_2<SyncTokenStore>,
        commands: s9.a_2<*>,
    ): DeviceTokenManager {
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
     * Uses the same ra.b_2.c() expression as provideMainScheduler, evaluated again on each call.
     */
    fun provideLogoutListener(foregroundTracking: ForegroundTracking, router: Router): LogoutListener {
        return AppLogoutListener(ra.b_2.c(), foregroundTracking, router)
    }

    fun provideMainScheduler(): sa.w_2 {
        return ra.b_2.c()
    }

    fun providePasswordResetRepository(networkMonitor: NetworkMonitor, api: UnAuthorizedApi): PasswordResetRepository {
        return PasswordResetRepositoryImpl(networkMonitor, api)
    }

    fun provideScreenHandler(
        application: Application,
        configuration: ConfigurationManager,
        guestQuery: GuestQueries,
    ): ScreenHandler {
        // The environment name is fixed to "production" for every build. The argument order
        // differs from the parameter order, so keep it in step with the ScreenHandler constructor.
        return ScreenHandler(
            configuration,
            guestQuery,
            application,
            "production"
        )
    }

    fun provideSyncWorkerScheduler(workManager: s9.a_2<WorkManager>): SyncWorkerScheduler {
        return SyncWorkerScheduler(workManager)
    }

    fun provideCacheFileSource(app: Application): CacheFileSource = CacheFileProvider(app)

    /**
     * Collaborators are passed straight through in the order the AppUnlockHandler constructor
     * expects.
     */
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

    fun provideTree(): rc.c_2.b_2 = rc.c_2.c.a()

    fun provideCalendarEventSource(app: Application): CalendarEventSource {
        return CalendarEventProvider(app)
    }

    fun provideDispatcher(): Qe.H_2 {
        return Qe.b0_2.a()
    }

    fun provideDeviceTokenRepository(api: RalraliaApi): DeviceTokenRepository {
        // The first argument is created here on each call rather than injected.
        return DeviceTokenRepositoryImpl(Qa.a_2.c(), api)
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

    fun provideRemoteConfig(): com.google.firebase.remoteconfig.a_2 = O8.a_2.a(y8.a_2.a)

    /**
     * Each call returns a fresh, default-constructed instance; nothing is configured on it.
     */
    fun provideGson(): com.google.gson.e_2 = com.google.gson.e_2()

    fun provideSummaryCardIntentFactory(): SummaryCard.IntentFactory = SummaryCardIntentFactory()

    fun provideAppInfo(): AppInfoSource = AppInfo()

    /**
     * Each call creates a new client, so callers do not share one instance through this method.
     */
    fun provideIntercomPushClient(): IntercomPushClient = IntercomPushClient()

    fun provideIntercomSessionHandler(intercom: LazyIntercom): IntercomSessionHandler = IntercomSessionHandler(intercom)

    fun provideLocaleSource(application: Application): LocaleSource {
        return LocaleProvider(application)
    }

    fun provideNetworkMonitor(application: Application): NetworkMonitor {
        return AppNetworkMonitor(application)
    }

    fun provideScreenHandlerDelegate(screenHandler: ScreenHandler): ScreenHandlerDelegate {
        return ScreenHandlerDelegate(screenHandler)
    }

    /**
     * Takes the same three dependencies as provideUnlockPromptSequencer below; changing one
     * signature likely means changing both.
     */
    fun provideUnlockActionSequencer(
        preferences: SharedPreferences,
        accessValidator: AccessValidator,
        remoteConfig: com.google.firebase.remoteconfig.a_2
    ): UnlockActionSequencer {
        return UnlockActionSequencer(preferences, accessValidator, remoteConfig)
    }

    fun provideUnlockPromptSequencer(
        preferences: SharedPreferences,
        accessValidator: AccessValidator,
        remoteConfig: com.google.firebase.remoteconfig.a_2
    ): UnlockPromptSequencer {
        return UnlockPromptSequencer(preferences, accessValidator, remoteConfig)
    }
}
