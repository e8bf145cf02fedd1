package receiptcommon

import android.Manifest

/** The permissions the receipt camera needs before it starts. */
object RequiredPermissions {
    fun permissions(): Array<String> = arrayOf(Manifest.permission.CAMERA)
}
