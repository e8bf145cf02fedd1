package jp.ralralia.ralralia.common

import androidkeystore.AndroidKeyStoreStandIn
import android.content.ComponentName
import com.google.firebase.FirebaseApp
import org.robolectric.Shadows.shadowOf

/**
 * The application Robolectric builds for the tests (it takes "Test" + the manifest's application
 * name): on a device FirebaseInitProvider sets Firebase up before Application.onCreate, and
 * Robolectric installs no content provider, so this does it first; and the device's AndroidKeyStore
 * is the stand-in's. Crashlytics' crash handler ends the process when no handler stood before it, as
 * a crash does on a device; here the JVM's printing of the exception stands before it, so a stray
 * background exception doesn't end the whole test run.
 */
class TestMTApplication : MTApplication() {
    override fun onCreate() {
        AndroidKeyStoreStandIn.install()
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("Exception in thread \"${thread.name}\""); e.printStackTrace() }
        }
        // Robolectric connects a bound service with no binder; Firebase sessions' client then sends to a null messenger on
        // a coroutine, which a Compose test's rule reports as the test's failure. Here its service cannot be bound.
        shadowOf(this).declareComponentUnbindable(ComponentName(this, "com.google.firebase.sessions.SessionLifecycleService"))
        FirebaseApp.initializeApp(this)
        super.onCreate()
    }
}
