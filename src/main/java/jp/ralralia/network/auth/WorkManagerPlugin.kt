/*
 * Initializes WorkManager with a configuration that routes all worker creation through the
 * injected WorkerFactory.
 */
package jp.ralralia.network.auth

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import lib.common.plugin.AppPlugin

public class WorkManagerPlugin(app: Application, private val workerFactory: WorkerFactory) : AppPlugin(app) {
  public override fun init() {
    val config = Configuration.Builder().apply {
      setWorkerFactory(workerFactory)
    }.build()
    config.let {
      // WorkManager.initialize throws if WorkManager is already initialized, so init must run once
      // per process.
      WorkManager.initialize(app, it)
    }
  }
}
