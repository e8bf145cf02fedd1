/*
 * Supplies a WorkerFactory for the f_2 interface from a map of ListenableWorker subclasses to
 * a<SyncWorkerFactory> values. get() reads the map from the single a-typed field and hands it to
 * the static providesWorkerManagerFactory. That method gets the WorkerFactory from
 * WorkManagerModule, passes it through l_2.c and returns it.
 */
package jp.ralralia.network.di;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;

import i.b.f_2;
import i.b.l_2;

import java.util.Map;

import jp.ralralia.sync.SyncWorkerFactory;

import k.a.a;

public final class WorkManagerModule_ProvidesWorkerManagerFactoryFactory implements f_2<WorkerFactory> {

    private final a<Map<Class<? extends ListenableWorker>, a<SyncWorkerFactory>>> factoriesProvider;

    public WorkManagerModule_ProvidesWorkerManagerFactoryFactory(
            a<Map<Class<? extends ListenableWorker>, a<SyncWorkerFactory>>> factoriesProvider) {
        this.factoriesProvider = factoriesProvider;
    }

    @Override
    public WorkerFactory get() {
        // The map is fetched again on every call. This class keeps no map of its own and caches no
        // WorkerFactory.
        return providesWorkerManagerFactory(factoriesProvider.get());
    }

    public static WorkManagerModule_ProvidesWorkerManagerFactoryFactory create(
            a<Map<Class<? extends ListenableWorker>, a<SyncWorkerFactory>>> factoriesProvider) {
        return new WorkManagerModule_ProvidesWorkerManagerFactoryFactory(factoriesProvider);
    }

    /**
     * Proxies {@link WorkManagerModule#providesWorkerManagerFactory(Map)}.
     */
    public static WorkerFactory providesWorkerManagerFactory(
            Map<Class<? extends ListenableWorker>, a<SyncWorkerFactory>> factories) {
        WorkerFactory workerFactory = WorkManagerModule.providesWorkerManagerFactory(factories);
        l_2.c(workerFactory, "Cannot return null from a non-@Nullable @Provides method");
        return workerFactory;
    }
}
