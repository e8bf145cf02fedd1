/*
 * Runs ReceiptActivity from the intent that ReceiptCaptureContract builds through the app's
 * IntentFactoryImpl, then reads the activity's result back through the same contract's
 * parseResult. The denial test leaves the camera permission ungranted, so the navigation host
 * starts on PermissionsFragment. The capture test grants it, waits for the camera provider, and
 * then steps through the crop and confirm screens. currentScreen tells where the host is by its
 * primary navigation fragment's class.
 */
package jp.ralralia.receipt

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.net.toUri
import java.io.File
import jp.ralralia.ralralia.R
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

        // Without the permission, the host's first screen is the permission screen, and it
        // requests only CAMERA.
        assertEquals(PermissionsFragment::class.java, currentScreen(activity))
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // The denial is fed back the way the system would deliver it, reusing the request's code
        // and permissions.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals(true, activity.isFinishing)
        assertEquals(CaptureResult.NoCameraPermission, contract.parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent))
        // The denial ends as a cancel, told apart from an ordinary cancel by the result's intent.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun aCapturedPhotoIsCroppedSavedAndHandedToTheCaller() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(ReceiptActivity::class.java, contract.createIntent(app, Unit)).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(CameraFragment::class.java, currentScreen(activity))
        // A photo is taken once the camera is bound: the provider's set-up ends, then the screen binds it.
        val provider = ProcessCameraProvider.getInstance(app)
        // The provider future is polled for up to 600 rounds of 50 ms; get then throws if its
        // set-up failed.
        repeat(600) { if (!provider.isDone) Thread.sleep(50) }
        provider.get()
        // Idling lets the camera screen bind to the provider that is now ready.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The camera is a device: the test does what the capture callback does with the saved photo.
        val photo = File(app.cacheDir, "camera_photos/1.jpg").apply { parentFile!!.mkdirs() }
        // A small 40×60 JPEG at quality 90 is written at the cache path where the camera leaves
        // its photos.
        photo.outputStream().use { Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        (activity.supportFragmentManager.findFragmentById(ViewIds.navHost) as NavHostFragment).navController
            .navigate(ViewIds.toCrop, CropReceiptFragment.createArgs(photo.toUri()))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The crop view shows the photo once it is read off the main thread; the guest crops what is shown.
        val cropView = activity.findViewById<View>(R.id.crop_view)
        // The invalidated flag is cleared first, so only a redraw after the navigation counts as
        // the photo being shown.
        shadowOf(cropView).clearWasInvalidated()
        // Waits up to 100 rounds of 100 ms, idling after each sleep, until the crop view has been
        // invalidated.
        repeat(100) { if (!shadowOf(cropView).wasInvalidated()) { Thread.sleep(100); shadowOf(android.os.Looper.getMainLooper()).idle() } }

        activity.findViewById<View>(R.id.crop_confirm_button).performClick()
        // The confirm screen is matched by simple name, waiting up to 300 rounds of 100 ms.
        repeat(300) { if (currentScreen(activity).simpleName != "ConfirmReceiptFragment") { Thread.sleep(100); shadowOf(android.os.Looper.getMainLooper()).idle() } }
        activity.findViewById<View>(R.id.confirm_done_button).performClick()

        // The edited copy's URI is the original file URI with .edited appended.
        val edited = Uri.parse("${photo.toUri()}.edited")
        assertEquals(CaptureResult.Data(listOf(edited)), contract.parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent))
        // Decoding the edited file checks that a real image was written there.
        assertEquals(true, BitmapFactory.decodeFile(edited.path) != null)
    }

    /**
     * primaryNavigationFragment is the nav host's current destination; !! throws if none is set.
     */
    private fun currentScreen(activity: FragmentActivity): Class<*> =
        (activity.supportFragmentManager.findFragmentById(ViewIds.navHost) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!.javaClass
}
