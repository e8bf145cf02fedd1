/*
 * Lists UploadRecord rows as receipt views, binds each record, loads its image by the upload's id
 * with a placeholder drawable, and publishes an UploadRef for each tapped row on selectionRelay.
 * Because a new rows list redraws everything, no per-item animations run. The relay is a
 * PublishRelay, so subscribers receive only taps made after they subscribe.
 */
package app.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.account2.UploadRecord
import app.binding.ReceiptBinding
import app.resources3.DrawableResourceIds
import coil3.request.placeholder
import com.jakewharton.rxrelay3.PublishRelay
import kotlin.properties.Delegates

class NotificationListAdapter : RecyclerView.Adapter<NotificationListAdapter.UploadViewHolder>() {

    /**
     * Callers subscribe here to react to row taps; the adapter itself never consumes these events.
     */
    val selectionRelay: PublishRelay<UploadRef> = PublishRelay.create()

    // Any new list refreshes the whole view
    var rows by Delegates.observable(
        listOf<UploadRecord>()
    ) { _, _, _ -> notifyDataSetChanged() }

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UploadViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.layoutSixth, parent, false)
        return UploadViewHolder(view)
    }

    override fun onBindViewHolder(holder: UploadViewHolder, position: Int) {
        val binding = holder.binding
        val upload = rows[position]
        binding.setReceipt(upload)
        binding.imageView.loadAsUploadImage(upload.idValue, true) {
            placeholder(DrawableResourceIds.uploadImageDrawable)
        }
        binding.root.setOnClickListener {
            // The UploadRef is built at tap time from the record captured when this row was bound.
            selectionRelay.accept(UploadRef(upload))
        }
    }

    class UploadViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Binds to the view already inflated in onCreateViewHolder rather than inflating again.
         */
        val binding = ReceiptBinding.bind(view)
    }

}
