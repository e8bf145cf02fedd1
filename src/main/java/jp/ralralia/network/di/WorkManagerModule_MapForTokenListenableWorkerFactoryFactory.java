/*
 * Produces, for the f_2 interface, the map from ListenableWorker subclasses to
 * a<SyncWorkerFactory> values. Eight a-typed fields each hold one worker factory: token refresh,
 * guest sync, spending sync, notification sync, refresh-all, credential refresh, credential sync
 * and image upload. get() calls get() on all eight and passes the results to the static
 * mapForTokenListenableWorkerFactory. That method has WorkManagerModule build the map, passes it
 * through l_2.c and returns it, so the keys and entries come from WorkManagerModule and not from
 * this class.
 */
package jp.ralralia.network.di;

import androidx.work.ListenableWorker;

import i.b.f_2;
import i.b.l_2;

import java.util.Map;

import jp.ralralia.network.auth.TokenRefreshWorker;
import jp.ralralia.receipt.UploadImageWorker;
import jp.ralralia.sync.RefreshAllWorker;
import jp.ralralia.sync.RefreshCredentialWorker;
import jp.ralralia.sync.SyncCredentialsWorker;
import jp.ralralia.sync.SyncGuestWorker;
import jp.ralralia.sync.SyncSpendingWorker;
import jp.ralralia.sync.SyncWorkerFactory;
import jp.ralralia.sync.service.SyncNotificationWorker;

import k.a.a;

public final class WorkManagerModule_MapForTokenListenableWorkerFactoryFactory implements f_2<Map<Class<? extends ListenableWorker>, a<SyncWorkerFactory>>> {

    /**
     * The fields, the constructor and create parameters, the reads in get() and the module
     * arguments all follow the same order, from token refresh through image upload, so the types
     * line up by position at every step.
     */
    private final a<TokenRefreshWorker.Factory> tokenRefreshWorkerProvider;

    private final a<SyncGuestWorker.Factory> syncGuestWorkerProvider;

    private final a<SyncSpendingWorker.Factory> syncSpendingWorkerProvider;

    private final a<SyncNotificationWorker.Factory> syncNotificationWorkerProvider;

    private final a<RefreshAllWorker.Factory> refreshAllWorkerProvider;

    private final a<RefreshCredentialWorker.Factory> refreshCredWorkerProvider;

    private final a<SyncCredentialsWorker.Factory> syncCredentialsWorkerProvider;

    private final a<UploadImageWorker.Factory> uploadImageWorkerProvider;

    /**
     * Only stores the eight values and calls get() on none of them, so building this object
     * resolves no worker factory.
     */
    public WorkManagerModule_MapForTokenListenableWorkerFactoryFactory(
            a<TokenRefreshWorker.Factory> tokenRefreshWorkerProvider,
            a<SyncGuestWorker.Factory> syncGuestWorkerProvider,
            a<SyncSpendingWorker.Factory> syncSpendingWorkerProvider,
            a<SyncNotificationWorker.Factory> syncNotificationWorkerProvider,
            a<RefreshAllWorker.Factory> refreshAllWorkerProvider,
            a<RefreshCredentialWorker.Factory> refreshCredWorkerProvider,
            a<SyncCredentialsWorker.Factory> syncCredentialsWorkerProvider,
            a<UploadImageWorker.Factory> uploadImageWorkerProvider) {
        this.tokenRefreshWorkerProvider = tokenRefreshWorkerProvider;
        this.syncGuestWorkerProvider = syncGuestWorkerProvider;
        this.syncSpendingWorkerProvider = syncSpendingWorkerProvider;
        this.syncNotificationWorkerProvider = syncNotificationWorkerProvider;
        this.refreshAllWorkerProvider = refreshAllWorkerProvider;
        this.refreshCredWorkerProvider = refreshCredWorkerProvider;
        this.syncCredentialsWorkerProvider = syncCredentialsWorkerProvider;
        this.uploadImageWorkerProvider = uploadImageWorkerProvider;
    }

    @Override
    public Map<Class<? extends ListenableWorker>, a<SyncWorkerFactory>> get() {
        // Nothing is cached. Every call fetches all eight factories again and asks
        // WorkManagerModule for a map again, in the same order as the fields.
        return mapForTokenListenableWorkerFactory(tokenRefreshWorkerProvider.get(), syncGuestWorkerProvider.get(), syncSpendingWorkerProvider.get(), syncNotificationWorkerProvider.get(), refreshAllWorkerProvider.get(), refreshCredWorkerProvider.get(), syncCredentialsWorkerProvider.get(), uploadImageWorkerProvider.get());
    }

    /**
     * Adds no logic and only forwards its eight parameters, unchanged and in the same order, to
     * the constructor.
     */
    public static WorkManagerModule_MapForTokenListenableWorkerFactoryFactory create(
            a<TokenRefreshWorker.Factory> tokenRefreshWorkerProvider,
            a<SyncGuestWorker.Factory> syncGuestWorkerProvider,
            a<SyncSpendingWorker.Factory> syncSpendingWorkerProvider,
            a<SyncNotificationWorker.Factory> syncNotificationWorkerProvider,
            a<RefreshAllWorker.Factory> refreshAllWorkerProvider,
            a<RefreshCredentialWorker.Factory> refreshCredWorkerProvider,
            a<SyncCredentialsWorker.Factory> syncCredentialsWorkerProvider,
            a<UploadImageWorker.Factory> uploadImageWorkerProvider) {
        return new WorkManagerModule_MapForTokenListenableWorkerFactoryFactory(tokenRefreshWorkerProvider, syncGuestWorkerProvider, syncSpendingWorkerProvider, syncNotificationWorkerProvider, refreshAllWorkerProvider, refreshCredWorkerProvider, syncCredentialsWorkerProvider, uploadImageWorkerProvider);
    }

    /**
     * Proxies {@link WorkManagerModule#mapForTokenListenableWorkerFactory(TokenRefreshWorker.Factory, SyncGuestWorker.Factory, SyncSpendingWorker.Factory, SyncNotificationWorker.Factory, RefreshAllWorker.Factory, RefreshCredentialWorker.Factory, SyncCredentialsWorker.Factory, UploadImageWorker.Factory)}.
     */
    public static Map<Class<? extends ListenableWorker>, a<SyncWorkerFactory>> mapForTokenListenableWorkerFactory(
            TokenRefreshWorker.Factory tokenRefreshWorker, SyncGuestWorker.Factory syncGuestWorker,
            SyncSpendingWorker.Factory syncSpendingWorker,
            SyncNotificationWorker.Factory syncNotificationWorker,
            RefreshAllWorker.Factory refreshAllWorkerFactory,
            RefreshCredentialWorker.Factory refreshCredentialWorkerFactory,
            SyncCredentialsWorker.Factory syncCredentialsWorkerFactory,
            UploadImageWorker.Factory uploadImageWorkerFactory) {
        // The map comes from WorkManagerModule built from these eight factories. This class adds
        // no entries and makes no copy of it.
        Map<Class<? extends ListenableWorker>, a<SyncWorkerFactory>> map = WorkManagerModule.mapForTokenListenableWorkerFactory(tokenRefreshWorker, syncGuestWorker, syncSpendingWorker, syncNotificationWorker, refreshAllWorkerFactory, refreshCredentialWorkerFactory, syncCredentialsWorkerFactory, uploadImageWorkerFactory);
        // The map is passed to l_2.c together with the message about non-@Nullable @Provides
        // methods, and then the same map reference is returned.
        l_2.c(map, "Cannot return null from a non-@Nullable @Provides method");
        return map;
    }
}
