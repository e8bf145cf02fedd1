/*
 * Image view that loads a receipt image by id through the upload image loader and Coil's singleton
 * loader. viewModel is lateinit, so it must be assigned before loadAsUploadImage is called.
 */
package jp.ralralia.receipt

import android.content.Context
import android.util.AttributeSet
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.upload.UploadImageLoader

open class ReceiptImageView : ReceiptImageViewBase {
    lateinit var viewModel: UploadImageLoader

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Loads receipt image asynchronously.
     *
     * @param builder Applied to the image request before it is enqueued.
     */
    fun loadAsUploadImage(
        id: Long,
        force: Boolean = false,
        builder: ImageRequest.Builder.() -> Unit = {}
    ) {
        // Each call starts its own coroutine on the IO dispatcher to build the request; Coil's
        // enqueue then performs the actual load.
        CoroutineScope(Dispatchers.IO).launch {
            val imageRequest = viewModel.imageRequest(id, force, context)
            val imageLoader = SingletonImageLoader.get(context)
            val request = imageRequest.target(this@ReceiptImageView)
            // The caller's builder runs after the target is set, so it can replace the target or
            // add request options.
            request.builder()
            imageLoader.enqueue(request.build())
        }
    }
}
