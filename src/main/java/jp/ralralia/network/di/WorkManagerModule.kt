/*
 * Supplies the WorkManager instance for the given Application through WorkManager.getInstance.
 */
package jp.ralralia.network.di

import android.app.Application
import androidx.work.WorkManager

object WorkManagerModule {

    fun providesWorkerManager(application: Application): WorkManager = WorkManager.getInstance(application)
}
