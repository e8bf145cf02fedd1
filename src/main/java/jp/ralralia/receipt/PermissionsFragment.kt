package jp.ralralia.receipt

import app.util.ext.ExportFileHelper
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import receiptcommon.RequiredPermissions
import app.upload.ViewIds

/**
 * Asks the user for the permissions this library needs and continues once they are granted.
 */
internal class PermissionsFragment : Fragment() {

    /**
     * Every required permission must be granted; an empty permission list counts as granted.
     */
    companion object PermissionChecker {

        /**
         * @return true if all permissions are present
         */
        fun hasPermissions(context: Context) =
            RequiredPermissions.permissions().all { permission ->
                ContextCompat.checkSelfPermission(
                    context, permission
                ) == PackageManager.PERMISSION_GRANTED
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Create a launcher to handle permission results
        val permissionRequest = ExportFileHelper.registerForResult(ActivityResultContracts.RequestMultiplePermissions(), this) { perms: Map<String, Boolean> ->
            handlePermissionResult(perms)
        }

        // When everything is already granted, no request is made and the screen moves on at once.
        if (!PermissionChecker.hasPermissions(requireContext())) {
            permissionRequest.launch(RequiredPermissions.permissions())
        } else {
            // Permissions are already granted, continue
            findNavController().navigate(ViewIds.afterPermissions)
        }
    }

    private fun handlePermissionResult(permissions: Map<String, @JvmSuppressWildcards Boolean>) {
        // An empty result map is treated as a grant, not a denial. One denied permission is enough
        // to exit.
        if (permissions.isEmpty() || permissions.all { it.value }) {
            // All permissions were granted, continue
            findNavController().navigate(ViewIds.afterPermissions)
        } else {
            // Signal to the host app that a permission was denied
            privateExitWithNoCameraPermission()
        }
    }

    private fun privateExitWithNoCameraPermission() {
        requireActivity().apply {
            // The result is set before finish so the caller receives it.
            setResult(Activity.RESULT_CANCELED, Intent().apply {
                // Only the key matters to the caller; it is sent for any denied permission, not
                // just the camera.
                putExtra("NO_CAMERA_PERMISSION", 0)
            })
            finish()
        }
    }
}
