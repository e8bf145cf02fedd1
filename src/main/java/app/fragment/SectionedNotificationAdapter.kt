/*
 * Renders a flat list of SectionedNotification values as either section headers or detail rows,
 * choosing the layout by subtype and binding headers to their value and detail rows to their
 * notification. For a detail row, the sync action derived from the notification decides whether
 * the row gets a touch highlight and a click handler; a tap publishes that action with its ids on
 * clickRelay. Rows are matched by id when lists are diffed. Detail holders also implement
 * SelectionListener, swapping icon and badge visibility as a slide's progress rises above zero or
 * returns to it.
 */
package app.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.account2.SyncAction
import app.binding.DetailInfoBinding
import app.binding.FlagBinding
import app.databinding.inflateBinding
import app.resources3.resolveThemeAttribute
import com.jakewharton.rxrelay3.PublishRelay
import app.ui.helpers.SelectionListener
import jp.ralralia.queries.query.SectionedNotification

class SectionedNotificationAdapter(val context: Context) :
    ListAdapter<SectionedNotification, SectionedNotificationAdapter.ViewHolder>(diffCallback) {

    /**
     * Supplies the item's own id, the same key the diff callback uses for row identity.
     */
    override fun getItemId(position: Int): Long = getItem(position).id

    /**
     * The returned codes must match the ITEM and HEADER branches of onCreateViewHolder; any other
     * subtype throws AssertionError here before a holder is created.
     */
    override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
        is SectionedNotification.Item -> ITEM
        is SectionedNotification.SectionHeader -> HEADER
        else -> throw AssertionError(getItem(position).toString() + " was not defined!")
    }

    /**
     * A new touch highlight on each read, because a drawable holds one view's callback and state.
     */
    private val foreground: Drawable?
        get() = ContextCompat.getDrawable(
            context,
            context.resolveThemeAttribute(android.R.attr.selectableItemBackground).resourceId
        )

    /**
     * Emits the sync action with an id list: receipt ids, transaction ids, or a one-element list
     * holding the update's version. Only current subscribers see each tap.
     */
    val clickRelay: PublishRelay<Pair<SyncAction, List<Long>>> = PublishRelay.create()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        // The holder type follows getItemViewType for this position, so each cast matches the
        // item's subtype.
        if (holder is ViewHolder.HeaderViewHolder) {
            configureHeaderRow(holder, item as SectionedNotification.SectionHeader)
        } else if (holder is ViewHolder.ItemViewHolder) {
            configureItemRow(holder, item as SectionedNotification.Item)
        }
    }

    private fun configureHeaderRow(holder: ViewHolder.HeaderViewHolder, item: SectionedNotification.SectionHeader) {
        holder.binding.setEnabled(item.value)
    }

    private fun configureItemRow(holder: ViewHolder.ItemViewHolder, adapterListItem: SectionedNotification.Item) {
        val notification = adapterListItem.value
        holder.binding.detail = notification
        // Holders are recycled, so a highlight and click listener left by a previous item are
        // cleared first; the action below sets them again only where needed, and a SyncDelete row
        // keeps neither.
        holder.binding.frame.foreground = null
        holder.binding.root.setOnClickListener(null)
        when (val detailType = notification.generateSynchronizationBlueprint()) {
            is SyncAction.SyncReceiptIds -> {
                onBindReceiptDetail(holder, detailType)
            }
            is SyncAction.SyncTransactionIds -> {
                onBindTransactionDetail(holder, detailType)
            }
            is SyncAction.SyncUpdate -> {
                onBindAccountDetail(holder, detailType)
            }
            is SyncAction.SyncDelete -> {
            }
        }
    }

    /**
     * Only the two codes returned by getItemViewType are expected; any other view type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ITEM -> {
                val detailTypeA = inflater.inflateBinding(LayoutIds.layoutFourth, parent) as DetailInfoBinding
                ViewHolder.ItemViewHolder(detailTypeA)
            }
            HEADER -> {
                val binding = inflater.inflateBinding(LayoutIds.layoutFifth, parent) as FlagBinding
                ViewHolder.HeaderViewHolder(binding)
            }
            else -> throw IllegalArgumentException()
        }
    }

    private fun onBindAccountDetail(holder: ViewHolder.ItemViewHolder, info: SyncAction.SyncUpdate) {
        holder.binding.frame.foreground = foreground
        // The single version value is wrapped in a list to fit clickRelay's element type.
        holder.binding.root.setOnClickListener(View.OnClickListener { v ->
            clickRelay.accept(Pair(info, listOf(info.version)))
        })
    }

    private fun onBindTransactionDetail(holder: ViewHolder.ItemViewHolder, info: SyncAction.SyncTransactionIds) {
        holder.binding.frame.foreground = foreground
        holder.binding.root.setOnClickListener(View.OnClickListener { v ->
            clickRelay.accept(Pair(info, info.transactionIds))
        })
    }

    private fun onBindReceiptDetail(holder: ViewHolder.ItemViewHolder, info: SyncAction.SyncReceiptIds) {
        holder.binding.frame.foreground = foreground
        holder.binding.root.setOnClickListener(View.OnClickListener { v ->
            clickRelay.accept(Pair(info, info.receiptIds))
        })
    }

    sealed class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        class HeaderViewHolder(val binding: FlagBinding) : ViewHolder(binding.root)

        class ItemViewHolder(val binding: DetailInfoBinding) :
            ViewHolder(binding.root), SelectionListener {
            /**
             * Positive progress shows the badge in place of the icon; zero or negative progress
             * restores the icon. Changes are posted to the root view's queue rather than applied
             * inside the callback.
             */
            override fun onSlide(progress: Float) {
                if (progress > 0) {
                    binding.root.post {
                        binding.badge.visibility = View.VISIBLE
                        binding.icon.visibility = View.INVISIBLE
                    }
                } else {
                    binding.root.post {
                        binding.icon.visibility = View.VISIBLE
                        binding.badge.visibility = View.INVISIBLE
                    }
                }
            }

            /**
             * Hands the inner container, not the whole row, to the SelectionListener caller as the
             * foreground view.
             */
            override fun getForegroundView(): View {
                return binding.infoContainer
            }
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<SectionedNotification>() {
            override fun areItemsTheSame(oldItem: SectionedNotification, newItem: SectionedNotification): Boolean {
                // Identity is the id alone; areContentsTheSame then compares with equals to decide
                // whether a row rebinds.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: SectionedNotification, newItem: SectionedNotification): Boolean {
                return oldItem == newItem
            }
        }

        /**
         * View-type codes shared by getItemViewType and onCreateViewHolder; both must agree.
         */
        private const val ITEM = 1
        private const val HEADER = 0

    }
}
