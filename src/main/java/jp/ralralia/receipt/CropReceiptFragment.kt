package jp.ralralia.receipt

import G9.f_2
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.isseiaoki.simplecropview.CropImageView
import com.isseiaoki.simplecropview.callback.LoadCallback
import jp.ralralia.receipt.databinding.CropReceiptBinding
import m5.W_2
import app.upload.CropActionsHandler
import app.upload.LayoutIds
import app.upload.ViewIds
import sa.x_2
import app.config2.FeatureAccessDelegate

class CropReceiptFragment :
    Fragment(LayoutIds.cropReceipt),
    W_2,
    CropActionsHandler {

    private val binding by FeatureAccessDelegate.viewBinding(this, CropReceiptBinding::bind)
    /**
     * Lazy because requireArguments throws until the arguments are attached.
     */
    private val photoUri: Uri by lazy { CropReceiptArgs.photoUri(requireArguments()) }
    private val disposables = ta.a_2()

    /**
     * The view model is built with the host activity and keyed by the class name.
     */
    private val viewModel: ReceiptViewModel by ReceiptViewModel::class.let { viewModelClass ->
        val nameProvider = ViewModelNameProvider(viewModelClass)
        ViewModelDelegate(
            viewModelClass,
            false,
            ViewModelStateFactory(viewModelClass, this, nameProvider),
            nameProvider
        )
    }

    companion object CropReceiptArgs {

        /**
         * The key must match the one read back in photoUri.
         */
        fun createArgs(photoUri: Uri): Bundle = Bundle().apply {
            putParcelable("photo_path", photoUri)
        }

        /**
         * Throws NullPointerException when "photo_path" is missing, so this fragment must be given
         * createArgs. API 33 and later use the typed lookup; older APIs use the generic one.
         */
        fun photoUri(bundle: Bundle): Uri =
            (if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("photo_path", Uri::class.java)
            } else {
                bundle.getParcelable<Uri>("photo_path")
            })!!
    }

    override fun onCancel() {
        // Cancel only navigates back; no photo is added to the view model.
        findNavController().V(ViewIds.resultScreen)
    }

    /**
     * Crops the current image and saves it next to the original with an ".edited" suffix.
     */
    private fun saveCroppedImage(): x_2<Uri> = binding.cropView
        .crop(null)
        .executeAsSingle()
        .l { bitmap ->
            binding.cropView.save(bitmap)
                .compressFormat(Bitmap.CompressFormat.JPEG)
                .executeAsSingle(Uri.parse("${photoUri}.edited"))
        }
        .f(f_2.g())

    /**
     * Left empty: nothing on this screen is redrawn from view-model state.
     */
    override fun invalidate() {
    }

    override fun onSaveAndReturn() {
        saveCroppedImage()
            .F(Qa.a_2.c())
            .x(ra.b_2.c())
            .D({ newPhotoUri ->
                viewModel.addPhoto(newPhotoUri)
                Zf.a_2.a.a("Saved new photo at $newPhotoUri")

                // Go back to the results screen
                findNavController().V(ViewIds.resultScreen)
            }, { exception ->
                Zf.a_2.a.e(exception, "Failed to save image.")
                // Can't recover from this, exit the activity
                requireActivity().finish()
            }).let { Ka.a_2.a(it, disposables) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.e()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.handler = this
        binding.cropView.apply {
            setCropMode(CropImageView.CropMode.FREE)
            // FREE mode lets the user drag the crop frame to any aspect ratio.
            load(photoUri).execute(object : LoadCallback {

                override fun onError(e: Throwable) {
                    Zf.a_2.a.e(e, "Failed to load image.")
                    // Can't recover from this, exit the activity
                    requireActivity().finish()
                }

                override fun onSuccess() {
                    Zf.a_2.a.q("Image loaded from $photoUri")
                }
            })
        }
    }

    /**
     * Same save as onSaveAndReturn, but then goes to the add-more screen instead of the results
     * screen.
     */
    override fun onSaveAndContinue() {
        saveCroppedImage()
            .F(Qa.a_2.c())
            .x(ra.b_2.c())
            .D({ newPhotoUri ->
                Zf.a_2.a.a("Saved new photo at $newPhotoUri")

                viewModel.addPhoto(newPhotoUri)

                // Exit cropping screen
                findNavController().V(ViewIds.addMoreScreen)
            }, { exception ->
                Zf.a_2.a.e(exception, "Failed to save image.")
                // Can't recover from this, exit the activity
                requireActivity().finish()
            }).let { Ka.a_2.a(it, disposables) }
    }

}
