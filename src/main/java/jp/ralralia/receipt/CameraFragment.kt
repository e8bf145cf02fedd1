/*
 * Runs a back-camera preview with still capture and, once a photo is saved to the cache directory,
 * navigates to the crop step with the file's URI. The preview is bound only after a post to the
 * preview view. The camera provider's future then starts the camera on the main thread, and only
 * after that does takePhoto have a capture use case. Captures run on a single-thread executor that
 * lives from onCreate to onDestroy, and the saved-photo callback navigates through the fragment's
 * current view.
 */
package jp.ralralia.receipt

import android.os.Bundle
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.config2.viewBinding
import app.databinding4.CameraPreviewBinding
import app.logging.Logger2
import app.upload.CameraViewModel
import app.upload.LayoutIds
import app.upload.ViewIds
import com.google.common.util.concurrent.ListenableFuture
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class CameraFragment : Fragment(LayoutIds.CAMERA), CameraViewModel {
    private val binding: CameraPreviewBinding by viewBinding(CameraPreviewBinding::bind)

    /**
     * Null until startCamera runs; takePhoto returns without capturing while it is null.
     */
    private var imageCapture: ImageCapture? = null

    /**
     * Created in onCreate and shut down in onDestroy, so it spans every view the fragment creates.
     * Capture callbacks run on it, not on the main thread.
     */
    private lateinit var captureExecutor: ExecutorService
    private lateinit var previewView: PreviewView

    private fun postBindPreview() {
        previewView.bindCamera()
    }

    /**
     * getInstance returns a future. The listener runs startCamera on the main executor once the
     * provider is ready, so the later get() returns without blocking.
     */
    private fun PreviewView.bindCamera() {
        val future = ProcessCameraProvider.getInstance(requireContext())
        future.addListener(
            { startCamera(future) },
            ContextCompat.getMainExecutor(requireContext())
        )
    }

    private fun PreviewView.startCamera(
        cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    ) {
        val preview = Preview.Builder().build()

        val cameraSelector = CameraSelector
            .Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()

        // display is the preview view's display. It is available here because binding was deferred
        // with post, which waits until the view is attached.
        imageCapture = ImageCapture.Builder()
            .setTargetRotation(display.rotation)
            .build()

        val cameraProvider = cameraProviderFuture.get()
        // Clears use cases left by any earlier binding, such as a previous view of this fragment,
        // before binding preview and capture again.
        cameraProvider.unbindAll()

        try {
            cameraProvider.bindToLifecycle(viewLifecycleOwner, cameraSelector, preview, imageCapture)
            preview.setSurfaceProvider(this.surfaceProvider)
        } catch (exception: Exception) {
            Logger2.error(exception, "Failed to initialize camera.")
        }
    }

    override fun takePhoto() {
        // The name comes from the current time in milliseconds, so a clock value of 123 gives
        // camera_photos/123.jpg under the cache directory.
        val imageFile = File(requireContext().cacheDir, "camera_photos/${System.currentTimeMillis()}.jpg")
        val imageCapture = imageCapture ?: return

        val outputFileOptions = ImageCapture.OutputFileOptions.Builder(imageFile).build()
        imageCapture.takePicture(
            outputFileOptions,
            captureExecutor,
            PhotoCaptureCallback(imageFile, this)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        captureExecutor = Executors.newSingleThreadExecutor()
    }

    override fun onDestroy() {
        super.onDestroy()
        captureExecutor.shutdown()
    }

    override fun onResume() {
        super.onResume()
        // This is checked on every resume, so a permission revoked while the app was away sends
        // the user to the permissions screen on return.
        if (!PermissionsFragment.hasPermissions(requireContext())) {
            findNavController().navigate(ViewIds.toPermissions)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hands this fragment to the binding as its CameraViewModel.
        binding.setViewModel(this)
        previewView = binding.cameraPreview
        previewView.post { postBindPreview() }
    }

    private class PhotoCaptureCallback(
        private val file: File,
        private val fragment: CameraFragment,
    ) : ImageCapture.OnImageSavedCallback {
        override fun onError(exception: ImageCaptureException) {
            Logger2.error(exception, "Failed to capture receipt photo")
        }

        override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
            if (!file.exists()) {
                return
            }
            val uri = file.toUri()
            Logger2.info("Capture saved at $uri")
            // If the fragment's view is already gone, the value is null and navigation is dropped,
            // though the saved file stays in the cache.
            val owner = fragment.viewLifecycleOwnerLiveData.value ?: return
            owner.lifecycleScope.launch {
                // Navigation must run on the main thread, while this callback is invoked on the
                // capture executor.
                withContext(Dispatchers.Main) {
                    fragment.findNavController().navigate(
                        ViewIds.toCrop,
                        CropReceiptFragment.createArgs(uri),
                    )
                }
            }
        }
    }
}
