package jp.ralralia.receipt

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.intent.IntentFactoryImpl
import app.upload.ViewIds
import jp.ralralia.ralralia.common.MTApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Receipt capture as a screen opens it through ReceiptCaptureContract and the app's router.
@RunWith(RobolectricTestRunner::class)
class ReceiptCaptureTest {
    private val app = ApplicationProvider.getApplicationContext<MTApplication>()
    private val contract = ReceiptCaptureContract(IntentFactoryImpl())

    @Test
    fun withoutTheCameraPermissionThePermissionScreenAsksAndADenialReachesTheCaller() {
        val activity = Robolectric.buildActivity(ReceiptActivity::class.java, contract.createIntent(app, Unit)).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals(PermissionsFragment::class.java, currentScreen(activity))
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals(true, activity.isFinishing)
        assertEquals(CaptureResult.NoCameraPermission, contract.parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent))
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    private fun currentScreen(activity: FragmentActivity): Class<*> =
        (activity.supportFragmentManager.findFragmentById(ViewIds.navHost) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!.javaClass
}
