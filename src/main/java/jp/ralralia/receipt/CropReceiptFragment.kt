/*
 * Lets the user crop a photo and adds the result to the ReceiptViewModel. The photo Uri comes from
 * the fragment arguments and is loaded into the crop view in free mode. Either save action crops
 * it, writes a JPEG at the original Uri string plus ".edited", and hands the new Uri to the view
 * model. It then navigates to the results or add-more screen. A failed load or save finishes the
 * activity. Save subscriptions live in a CompositeDisposable that is cleared when the view is
 * destroyed.
 */
@file:OptIn(com.airbnb.mvrx.InternalMavericksApi::class)

package jp.ralralia.receipt

import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.isseiaoki.simplecropview.CropImageView
import com.isseiaoki.simplecropview.callback.LoadCallback
import app.databinding4.CropActionsBinding
import com.airbnb.mvrx.MavericksView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import kotlin.reflect.KClass
import app.upload.CropActionsHandler
import app.upload.LayoutIds
import app.upload.ViewIds
import io.reactivex.rxjava3.core.Single
import app.config2.viewBinding

class CropReceiptFragment :
    Fragment(LayoutIds.cropReceipt),
    MavericksView,
    CropActionsHandler {

    /**
     * Valid only while the fragment has a view, so touch it only between onViewCreated and
     * onDestroyView.
     */
    private val binding by viewBinding(CropActionsBinding::bind)
    /**
     * Read once, on first use. It throws if the fragment has no arguments or the "photo_path"
     * entry is missing.
     */
    private val photoUri: Uri by lazy { CropReceiptArgs.photoUri(requireArguments()) }
    /**
     * Uses clear rather than dispose, so the same container keeps accepting subscriptions after
     * the view is recreated.
     */
    private val disposables = CompositeDisposable()

    /**
     * The name provider yields ReceiptViewModel's JVM name, which is the same key ReceiptActivity
     * uses through ActivityStateFactory. Both lookups also go through an activity context.
     */
    private val viewModel: ReceiptViewModel by ReceiptViewModel::class.let<KClass<ReceiptViewModel>, ViewModelDelegate> { viewModelClass ->
        val nameProvider = ViewModelNameProvider(viewModelClass)
        ViewModelDelegate(
            viewModelClass,
            false,
            ViewModelStateFactory(viewModelClass, this, nameProvider),
            nameProvider
        )
    }

    /**
     * createArgs and photoUri must keep using the same "photo_path" key, or reading the arguments
     * fails.
     */
    companion object CropReceiptArgs {

        fun createArgs(photoUri: Uri): Bundle = Bundle().apply {
            putParcelable("photo_path", photoUri)
        }

        /**
         * On API 33 and above the typed getParcelable overload is used, and below it the generic
         * form. The !! turns a missing Uri into a NullPointerException.
         */
        fun photoUri(bundle: Bundle): Uri =
            (if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("photo_path", Uri::class.java)
            } else {
                bundle.getParcelable<Uri>("photo_path")
            })!!
    }

    /**
     * Leaves without saving, so the view model gets no new photo.
     */
    override fun onCancel() {
        findNavController().navigate(ViewIds.resultScreen)
    }

    /**
     * Crops the current image and saves it next to the original with an ".edited" suffix.
     */
    private fun saveCroppedImage(): Single<Uri> = binding.cropView
        .crop(null)
        .executeAsSingle()
        .flatMap { bitmap ->
            binding.cropView.save(bitmap)
                .compressFormat(Bitmap.CompressFormat.JPEG)
                .executeAsSingle(Uri.parse("${photoUri}.edited"))
        }
        .`as`(RxJavaBridge.toV3Single())

    /**
     * Left empty because the fragment draws nothing from view model state.
     */
    override fun invalidate() {
    }

    override fun onSaveAndReturn() {
        // Cropping and saving run on the io scheduler. The result is observed on the main thread
        // because navigation and activity calls need it.
        saveCroppedImage()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ newPhotoUri ->
                viewModel.addPhoto(newPhotoUri)
                Timber.d("Saved new photo at $newPhotoUri")

                // Go back to the results screen
                findNavController().navigate(ViewIds.resultScreen)
            }, { exception ->
                Timber.e(exception, "Failed to save image.")
                // Can't recover from this, exit the activity
                requireActivity().finish()
            }).addTo(disposables)
    }

    /**
     * Clearing drops pending save callbacks so they cannot navigate after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers this fragment as the layout's CropActionsHandler, which connects it to
        // onCancel, onSaveAndReturn and onSaveAndContinue.
        binding.setHandler(this)
        binding.cropView.apply {
            setCropMode(CropImageView.CropMode.FREE)
            // Loading is asynchronous, and its outcome is reported only through this callback.
            load(photoUri).execute(object : LoadCallback {

                override fun onError(e: Throwable) {
                    Timber.e(e, "Failed to load image.")
                    // Can't recover from this, exit the activity
                    requireActivity().finish()
                }

                override fun onSuccess() {
                    Timber.v("Image loaded from $photoUri")
                }
            })
        }
    }

    /**
     * Does the same as onSaveAndReturn, except that success leads to the add-more screen so
     * another photo can be taken.
     */
    override fun onSaveAndContinue() {
        saveCroppedImage()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ newPhotoUri ->
                Timber.d("Saved new photo at $newPhotoUri")

                viewModel.addPhoto(newPhotoUri)

                // Exit cropping screen
                findNavController().navigate(ViewIds.addMoreScreen)
            }, { exception ->
                Timber.e(exception, "Failed to save image.")
                // Can't recover from this, exit the activity
                requireActivity().finish()
            }).addTo(disposables)
    }

}
