/*
 * Shows receipt images in a RecyclerView, one cell per entry in images, each either a picked image
 * uri or an already uploaded image. Unless the adapter is read-only, one extra cell at the end
 * shows an add-photo drawable. Every cell uses the same layout, and images load asynchronously
 * through the shared image loader. Taps leave the adapter as events on the two relays: the add
 * cell sends Unit, an uploaded image sends its upload id, and uri cells do not respond to taps.
 */
package app.transaction

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding3.ReceiptImageBinding
import app.receipt.LayoutIds
import app.receipt.ReceiptDrawableIds
import app.resources3.ImageResourceIds
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.placeholder
import coil3.request.target
import com.jakewharton.rxrelay3.PublishRelay
import kotlin.properties.Delegates

/**
 * Adapter that manages two types of list items:
 * 1. ImageUriItem - selected image uri
 * 2. UploadItem - image already uploaded
 * Unless read-only, an item to add an image comes last.
 */
class ImageListAdapter(
    private val isReadOnly: Boolean,
) : RecyclerView.Adapter<ImageListAdapter.ImageViewHolder>() {

    /**
     * The observer runs only when the property is reassigned, so callers must assign a new list to
     * refresh the cells; every assignment redraws all of them.
     */
    var images: List<ViewItem> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    /**
     * A PublishRelay does not replay, so only subscribers present at the time of a tap receive it.
     */
    val addClicks = PublishRelay.create<Unit>()
    val uploadClicks = PublishRelay.create<Long>()

    private fun loadImage(uri: Uri, binding: ReceiptImageBinding) {
        SingletonImageLoader.get(binding.receiptImage.context)
            .enqueue(
                ImageRequest.Builder(binding.receiptImage.context)
                    .data(uri)
                    .target(binding.receiptImage)
                    .build()
            )
    }

    /**
     * The extra row is the add cell; for example, 3 images that are not read-only give 4 rows.
     */
    override fun getItemCount() = if (isReadOnly) images.size else images.size + 1

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val binding = holder.binding

        // This check must come before the images lookup: with 2 images, itemCount is 3, and
        // images[2] would be out of range.
        if (!isReadOnly && position == itemCount - 1) {
            // Load "Add Photo" placeholder
            SingletonImageLoader.get(binding.receiptImage.context)
                .enqueue(
                    ImageRequest.Builder(binding.receiptImage.context)
                        .data(ReceiptDrawableIds.addPhoto)
                        .target(binding.receiptImage)
                        .build()
                )
            binding.root.setOnClickListener { onAddClick(it) }
        } else {
            // Handle different item types
            val item = images[position]
            when (item) {
                is ImageUriItem -> {
                    loadImage(item.imageUri, binding)
                    // Clearing the listener matters because a recycled holder may still carry an
                    // add or upload listener from an earlier bind.
                    binding.root.setOnClickListener(null)
                }

                is UploadItem -> {
                    // Load uploaded image
                    binding.receiptImage.loadAsUploadImage(item.upload.idValue, true) {
                        placeholder(ImageResourceIds.uploadPlaceholder)
                    }
                    // This listener is set again on every bind, so a recycled holder always
                    // reports the item it currently shows.
                    binding.root.setOnClickListener { onUploadItemClick(item, it) }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ImageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The view is not attached to the parent here because the RecyclerView attaches it itself.
        val binding = DataBindingUtil.inflate<ReceiptImageBinding>(inflater, LayoutIds.receiptImageItem, parent, false)
        return ImageViewHolder(binding)
    }

    private fun onAddClick(v: View) {
        addClicks.accept(Unit)
    }

    private fun onUploadItemClick(item: UploadItem, v: View) {
        uploadClicks.accept(item.upload.idValue)
    }

    class ImageViewHolder(val binding: ReceiptImageBinding) :
        RecyclerView.ViewHolder(binding.root)
}
