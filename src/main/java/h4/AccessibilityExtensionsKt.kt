/*
 * Exposes, as Compose state, whether a TalkBack screen reader is an enabled spoken-feedback
 * service. A listener registered for the lifetime of the composition tracks the overall
 * accessibility-enabled flag. Each change relaunches an effect that checks the enabled services
 * again by process name, and the returned state holds that result. With no AccessibilityManager
 * the state stays false.
 */
package h4

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
fun Context.collectIsTalkbackEnabledAsState(): State<Boolean> {
    val accessibilityManager = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
    val isEnabled = remember { mutableStateOf(accessibilityManager.isTalkbackEnabled()) }
    val state = remember { mutableStateOf(accessibilityManager?.isEnabled ?: false) }
    if (accessibilityManager != null) {
        // Keyed on state, so the same listener instance survives recompositions and the
        // DisposableEffect below does not re-register it each time.
        val listener = remember(state) {
            AccessibilityManager.AccessibilityStateChangeListener { changed -> state.updateValue(changed) }
        }
        // Removing the listener on dispose keeps it from outliving the composition.
        DisposableEffect(accessibilityManager, listener) {
            accessibilityManager.addAccessibilityStateChangeListener(listener)
            onDispose { accessibilityManager.removeAccessibilityStateChangeListener(listener) }
        }
    }
    LaunchedEffect(key1 = state.currentValue) {
        // When accessibility is off, TalkBack is reported as false without querying the service
        // list.
        isEnabled.value = if (state.currentValue) accessibilityManager.isTalkbackEnabled() else false
    }
    return isEnabled
}

private fun AccessibilityManager?.isTalkbackEnabled() = isTalkbackActive(this)

private fun isTalkbackActive(am: AccessibilityManager?): Boolean {
    // Only services offering spoken feedback are listed; a null manager or list yields false.
    val list = am?.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)
    return list?.any { serviceInfo ->
        serviceInfo.resolveInfo.serviceInfo.processName == "com.google.android.marvin.talkback" ||
                serviceInfo.resolveInfo.serviceInfo.processName == "com.samsung.android.accessibility.talkback"
    } ?: false
}

private fun MutableState<Boolean>.updateValue(newValue: Boolean) {
    this.value = newValue
}

private val MutableState<Boolean>.currentValue
    get() = this.value
