/*
 * Hosts the navigation graph for the receipt screens and owns the activity-scoped
 * ReceiptViewModel. Each onCreate empties the camera_photos cache folder. After every destination
 * change, the system bars are hidden on the crop screen and shown elsewhere. The companion packs
 * and unpacks the list of result Uris under one extra key.
 */
package jp.ralralia.receipt

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.navigation.fragment.findNavController
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.lifecycleAwareLazy
import app.upload.LayoutIds
import app.upload.ViewIds
import app.resources3.hideSystemBars
import app.resources3.showSystemBars
import java.io.File

/**
 * Hosts the receipt capture and cropping screens.
 */
class ReceiptActivity : ReceiptActivityBase(LayoutIds.receiptActivity) {

    lateinit var viewModelFactory: ReceiptViewModel.Factory

    /**
     * Built lazily and tied to this activity's lifecycle. The class itself is passed as nameClass,
     * so the key is ReceiptViewModel's JVM name.
     */
    @OptIn(InternalMavericksApi::class)
    private val viewModelDelegate = ReceiptViewModel::class.let { viewModelClass ->
        lifecycleAwareLazy(this, initializer = ActivityStateFactory(viewModelClass, this, viewModelClass))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Deleting and then recreating the folder leaves it empty on each onCreate, including
        // recreation after a configuration change.
        File(cacheDir, "camera_photos").also {
            it.deleteRecursively()
            it.mkdirs()
        }

        // Used both to post the delayed bar update and as the view for the pre-API-30 helpers.
        val rootView = findViewById<FrameLayout>(ViewIds.navHost)

        // If the nav host fragment is not found, the safe calls skip the listener and the bars are
        // never toggled.
        supportFragmentManager.findFragmentById(ViewIds.navHost)
            ?.findNavController()
            ?.addOnDestinationChangedListener { _, destination, _ ->

                rootView.postDelayed({
                    // Runs 300 ms after each destination change on the main thread. API 30 and
                    // above (R) use WindowInsetsController.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (destination.id == ViewIds.cropScreen) {
                            // When insetsController is null, the hide step is skipped.
                            window.insetsController?.apply {
                                hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                                // Swiping shows the bars only temporarily, and they hide again
                                // afterwards.
                                systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                            }
                            window.attributes = window.attributes.apply {
                                // Allows content to extend into short-edge display cutouts while
                                // the crop screen is shown.
                                layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                            }

                        } else {
                            window.insetsController?.apply {
                                show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                            }
                        }
                    } else {
                        // Below API 30 the hideSystemBars and showSystemBars helpers are used with
                        // rootView.
                        if (destination.id == ViewIds.cropScreen) {
                            window.hideSystemBars(rootView)
                        } else {
                            window.showSystemBars(rootView)
                        }
                    }
                }, 300L)
            }
    }

    /**
     * toResultIntent and getResultUris must share EXTRA_URIS_RESULT to round-trip the list.
     */
    companion object ReceiptResults {

        /**
         * Contains a [java.util.ArrayList] of the photo [Uri]s.
         */
        private const val EXTRA_URIS_RESULT = "EXTRA_URIS_RESULT"

        /**
         * The list is copied into an ArrayList because putParcelableArrayListExtra accepts only
         * that type.
         */
        fun toResultIntent(uris: List<Uri>) = Intent().apply {
            putParcelableArrayListExtra(EXTRA_URIS_RESULT, ArrayList<Uri>().apply {
                addAll(uris)
            })
        }

        /**
         * A missing extra yields an empty list rather than null.
         */
        fun getResultUris(intent: Intent): List<Uri> =
            intent.getParcelableArrayListExtra<Uri>(EXTRA_URIS_RESULT)?.toList() ?: emptyList()
    }
}
