/*
 * Opens the FCM preference file in private mode and wraps it in a SyncTokenStore.
 */
package app.di2

import android.app.Application
import android.content.Context
import app.prefs.PreferenceFile
import app.prefs.SyncTokenStore

object PreferencesModule {

    fun provideFcmStore(app: Application): SyncTokenStore {
        return SyncTokenStore(app.getSharedPreferences(PreferenceFile.FCM.key, Context.MODE_PRIVATE))
    }

}
