/*
 * Lays out uploaded receipts as a list broken up by date headers, with ListItem subtypes mapped to
 * view type 0 for headers and 1 for uploads. onCreateViewHolder uses that number to choose the
 * layout and the holder. bindRow lets header holders bind themselves, but binds upload rows
 * directly: it loads the image by upload id with a placeholder and wires clicks into clickRelay.
 * Assigning rowItems refreshes the whole list.
 */
package app.ui.rows

import coil3.request.ImageRequest
import coil3.request.placeholder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import jp.ralralia.ralralia.R
import app.account2.UploadRecord
import app.binding3.DateLabelBinding
import app.databinding4.ReceiptImageBinding
import app.upload.DateHeaderItem
import app.upload.ListItem
import app.upload.UploadItem
import app.util.ext.toDate
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlin.properties.Delegates

class ReceiptRowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val disposables = CompositeDisposable()
    /**
     * Emits the upload id of a tapped image row.
     */
    val clickRelay = PublishRelay.create<Long>()

    /**
     * Any assignment, even of an equal list, rebinds every visible row.
     */
    var rowItems: List<ListItem> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rowItems.size

    override fun getItemViewType(position: Int): Int = when(rowItems[position]){
        is DateHeaderItem -> 0
        is UploadItem -> 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        // Any type other than 0 gets the image cell, which matches the two values getItemViewType
        // returns.
        val layoutId = if(viewType == 0) app.config2.LayoutIds.dateLabel else R.layout.cloud_safe_carousel_cell
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return if(viewType == 0){
            RowViewHolder.DateHeaderViewHolder(view)
        }else{
            RowViewHolder.ImageViewHolder(view)
        }
    }

    fun bindRow(holder: RowViewHolder, position: Int) {
        val row = rowItems[position]
        when(row){
            is DateHeaderItem -> {
                holder.bind(row)
            }
            is UploadItem -> {
                // This cast holds because view type 1 always creates an ImageViewHolder, whose
                // binding is a ReceiptImageBinding.
                val binding = holder.binding as ReceiptImageBinding
                // The image is requested by the upload's id, and LoadAsUploadImageAction adds the
                // placeholder to that request.
                binding.receiptImage.loadAsUploadImage(row.upload.id, true, LoadAsUploadImageAction)
                // Reset on every bind so that a recycled holder emits the id of the upload it now
                // shows.
                binding.root.setOnClickListener {
                    clickRelay.accept(row.upload.id)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindRow(holder as RowViewHolder, position)
    }

    sealed class RowViewHolder(view: View): RecyclerView.ViewHolder(view) {
        abstract val binding: ViewDataBinding

        abstract fun bind(item: ListItem)

        class ImageViewHolder(view: View): RowViewHolder(view) {
            // The !! fails at holder creation if the view is not a data-binding layout.
            override val binding: ReceiptImageBinding = DataBindingUtil.bind(view)!!

            override fun bind(item: ListItem) {
                throw IllegalAccessException("Don't call it for now")
            }
        }

        class DateHeaderViewHolder(view: View): RowViewHolder(view) {
            override val binding: DateLabelBinding = DateLabelBinding.bind(view)

            override fun bind(item: ListItem) {
                val data = item as DateHeaderItem
                binding.let { b ->
                    // Dates outside the current year are shown formatted, otherwise a fixed label is used
                    if(data.date.year != UploadRecord.currentDate().year){
                        b.setDate(data.date.toDate())
                    }else{
                        // Clearing the date keeps a recycled holder from showing the date of a row
                        // it bound before.
                        b.setDate(null)
                        b.label.text = b.root.context.getString(R.string.same_year_label)
                    }
                }
            }
        }
    }

    /**
     * A single shared instance configures every image request, so binding many rows creates no new
     * lambdas.
     */
    private object LoadAsUploadImageAction: (ImageRequest.Builder) -> Unit {
        override fun invoke(builder: ImageRequest.Builder) {
            builder.placeholder(R.drawable.upload_image_placeholder)
        }
    }

    companion object {

    }
}
