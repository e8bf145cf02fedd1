/*
 * Feeds ReceiptCaptureContract.parseResult the four result shapes ReceiptActivity can end with,
 * and checks which CaptureResult each becomes. Only parseResult is called, and the router passed
 * to the contract answers every call with null.
 */
package jp.ralralia.receipt

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.config2.NavigationIntentFactory
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// What the caller of the receipt camera gets back from ReceiptActivity's result.
@RunWith(RobolectricTestRunner::class)
class ReceiptCaptureContractTest {
    private val router = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NavigationIntentFactory::class.java)) { _, _, _ -> null }
    private val contract = ReceiptCaptureContract(router as NavigationIntentFactory)

    @Test
    fun theCroppedPhotosComeBackAndACancelTellsADeniedCameraApart() {
        val photo = Uri.parse("file:///cache/camera_photos/1.jpg")
        assertEquals(CaptureResult.Data(listOf(photo)), contract.parseResult(Activity.RESULT_OK, ReceiptActivity.toResultIntent(listOf(photo))))
        // A successful result without an intent still counts as data, with an empty photo list.
        assertEquals(CaptureResult.Data(emptyList()), contract.parseResult(Activity.RESULT_OK, null))
        // A cancel carrying the NO_CAMERA_PERMISSION extra is a denied camera; a bare cancel is an
        // ordinary cancel.
        assertEquals(CaptureResult.NoCameraPermission, contract.parseResult(Activity.RESULT_CANCELED, Intent().putExtra("NO_CAMERA_PERMISSION", 0)))
        assertEquals(CaptureResult.Canceled, contract.parseResult(Activity.RESULT_CANCELED, null))
    }
}
