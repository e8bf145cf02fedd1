package jp.ralralia.ralralia.common

import androidkeystore.AndroidKeyStoreStandIn
import android.content.ComponentName
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import com.google.firebase.FirebaseApp
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The application Robolectric builds for the tests (it takes "Test" + the manifest's application
 * name): on a device the manifest's content providers run before Application.onCreate, and
 * Robolectric creates one only when a resolver first asks for its authority, so this does first what
 * two of them do: FirebaseInitProvider sets Firebase up, and lifecycle-process's
 * InitializationProvider attaches the process lifecycle (from the startup and process-lifecycle state
 * a new process has: the JVM keeps an earlier test's). And the device's AndroidKeyStore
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
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        val process = ProcessLifecycleOwner.get()
        mapOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true, "registry" to LifecycleRegistry(process))
            .forEach { (name, value) -> ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(process, value) }
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        super.onCreate()
    }
}
