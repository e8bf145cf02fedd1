/*
 * Shows uploads in a horizontal list, each cell loading the image for its upload ID and reporting
 * taps through clickRelay. Assigning uploads redraws the whole list, and each cell is sized from
 * the window width when it is created.
 */
package app.upload

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.account2.UploadRecord
import app.databinding4.ReceiptImageBinding
import app.resources3.windowSize
import com.jakewharton.rxrelay3.PublishRelay
import kotlin.properties.Delegates.observable

class UploadAdapter : RecyclerView.Adapter<UploadAdapter.UploadViewHolder>() {
    class UploadViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ReceiptImageBinding = DataBindingUtil.bind(view)!!
    }

    /**
     * The relay through which click events are reported.
     *
     * The ID of the clicked upload is emitted.
     */
    val clickRelay: PublishRelay<Long> = PublishRelay.create()

    /**
     * Every assignment triggers a full notifyDataSetChanged, even when the new list equals the old
     * one, so callers should assign only when the content changes.
     */
    var uploads by observable(listOf<UploadRecord>()) { _, _, _ -> notifyDataSetChanged() }

    override fun onBindViewHolder(holder: UploadViewHolder, position: Int) {
        val binding = holder.binding
        val upload = uploads[position]
        binding.receiptImage.loadAsUploadImage(upload.id)
        // The listener is set again on every bind, so a recycled view always reports the ID of the
        // upload it currently shows, not the one it showed before.
        binding.root.setOnClickListener { clickRelay.accept(upload.id) }
    }

    override fun getItemCount(): Int = uploads.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UploadViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.CLOUD_SAFE_CAROUSEL_CELL, parent, false)
        // When the window size is unknown, the width is not changed and stays as set by the
        // layout.
        val windowSize = parent.context.windowSize
        // Each item takes two thirds of the window width.
        if (windowSize != null) {
            view.layoutParams.width = (0.6666666666666666.times(windowSize.width)).toInt()
        }
        return UploadViewHolder(view)
    }
}
