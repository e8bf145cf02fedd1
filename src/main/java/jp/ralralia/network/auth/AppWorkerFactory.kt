/*
 * Creates WorkManager workers by resolving the requested class name, picking the first map key
 * that is that class or a subclass of it, and delegating construction to the ChildWorkerFactory
 * its entry supplies.
 */
package jp.ralralia.network.auth

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import jp.ralralia.sync.ChildWorkerFactory
import k.a.a

class AppWorkerFactory(
    private val factories: Map<Class<out ListenableWorker>, @JvmSuppressWildcards a<ChildWorkerFactory>>,
) : WorkerFactory() {

    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? {
        // Iteration order decides between several matching keys; no match yields null.
        return factories.entries.firstOrNull {
            Class.forName(workerClassName).isAssignableFrom(it.key)
        }?.value?.get()?.create(
            appContext,
            workerParameters,
        )
    }
}
