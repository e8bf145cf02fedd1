/*
 * Supplies, for the f_2 interface, the b-typed object that
 * WorkManagerModule.providesWorkManagerPlugin builds from the Application and a WorkerFactory.
 * Each call of get() reads both a-typed fields again with get(). The static
 * providesWorkManagerPlugin passes the module's result to l_2.c with a message about non-@Nullable
 * @Provides methods, then returns that same object.
 */
package jp.ralralia.network.di;

import android.app.Application;

import androidx.work.WorkerFactory;

import i.b.f_2;
import i.b.l_2;

import k.a.a;

import l.a.k.b;

public final class WorkManagerModule_ProvidesWorkManagerPluginFactory implements f_2<b> {

    private final a<Application> appProvider;

    private final a<WorkerFactory> workerFactoryProvider;

    public WorkManagerModule_ProvidesWorkManagerPluginFactory(a<Application> appProvider,
            a<WorkerFactory> workerFactoryProvider) {
        this.appProvider = appProvider;
        this.workerFactoryProvider = workerFactoryProvider;
    }

    @Override
    public b get() {
        // The Application is fetched before the WorkerFactory, and each get() makes a new module
        // call with no caching.
        return providesWorkManagerPlugin(appProvider.get(), workerFactoryProvider.get());
    }

    public static WorkManagerModule_ProvidesWorkManagerPluginFactory create(
            a<Application> appProvider, a<WorkerFactory> workerFactoryProvider) {
        return new WorkManagerModule_ProvidesWorkManagerPluginFactory(appProvider, workerFactoryProvider);
    }

    /**
     * Proxies {@link WorkManagerModule#providesWorkManagerPlugin(Application, WorkerFactory)}.
     */
    public static b providesWorkManagerPlugin(Application app, WorkerFactory workerFactory) {
        b plugin = WorkManagerModule.providesWorkManagerPlugin(app, workerFactory);
        l_2.c(plugin, "Cannot return null from a non-@Nullable @Provides method");
        return plugin;
    }
}
