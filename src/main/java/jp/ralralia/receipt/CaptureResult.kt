/*
 * Outcomes of a receipt capture: canceled, returned URIs, or missing camera permission.
 */
package jp.ralralia.receipt

import android.net.Uri

sealed class CaptureResult {
    object Canceled : CaptureResult()
    data class Data(val uris: List<Uri?>) : CaptureResult()
    object NoCameraPermission : CaptureResult()
}
