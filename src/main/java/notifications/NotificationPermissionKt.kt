/*
 * Helpers for the notification permission: on Android 13 and above they use the runtime
 * POST_NOTIFICATIONS permission, below it the system notification setting.
 */
package notifications

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

private const val NOTIFICATION_PERMISSION = "android.permission.POST_NOTIFICATIONS"

/**
 * Below Android 13 there is no runtime permission, so the app-level notification switch is checked
 * instead.
 */
fun Context.areNotificationsEnabled(): Boolean {
        return if (isAndroid13OrAbove) {
            ContextCompat.checkSelfPermission(
                this,
                NOTIFICATION_PERMISSION
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            NotificationManagerCompat.from(this).areNotificationsEnabled()
        }
    }

fun Fragment.shouldShowRationale(): Boolean {
        // Always false below Android 13, where the permission cannot be requested at runtime.
        return isAndroid13OrAbove && shouldShowRequestPermissionRationale(NOTIFICATION_PERMISSION)
    }

private val isAndroid13OrAbove: Boolean
    get() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }

// True when the app settings screen is opened instead of asking for the permission.
fun Fragment.needsPermissionRequest(): Boolean {
            return isAndroid13OrAbove.not() || shouldShowRationale()
    }

/**
 * Below Android 13, or when the system says to show a rationale, the user is sent to the app
 * details settings; otherwise the permission dialog is launched.
 */
fun Fragment.requestPermission(permissionLauncher: ActivityResultLauncher<String>) {
    if (needsPermissionRequest()) {
        requireContext().openAppSettings()
    } else {
        permissionLauncher.launch(NOTIFICATION_PERMISSION)
    }
}

/**
 * Opens this app's details page in system settings, identified by a package URI.
 */
private fun Context.openAppSettings() {
    Intent().apply {
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        data = Uri.fromParts("package", this@openAppSettings.packageName, null)
        startActivity(this)
    }
}
