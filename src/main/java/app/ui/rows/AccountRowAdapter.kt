/*
 * Feeds a RecyclerView with a mixed list of SealedKey rows, showing credential items as section
 * headers and account sources as account summaries. Assigning rows refreshes the whole list.
 * getItemViewType maps each row's subtype to 1 or 2, and onCreateViewHolder uses that number to
 * pick both the layout and the holder class. bindRow then hands the row to the holder's own bind.
 * Account row clicks travel from the holder's callback into accountClicks.
 */
package app.ui.rows

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import jp.ralralia.ralralia.R
import app.account.store.AccountSource
import app.account.store.CredentialItem
import app.account.store.SealedKey
import app.account2.AccountEntity
import app.binding3.RowAccountSummaryBinding
import jp.ralralia.ralralia.R as CoreR
import app.databinding.common.GuidelineBindingBase as RowSectionHeaderBinding
import jp.ralralia.ralralia.R as CommonR
import com.jakewharton.rxrelay3.PublishRelay
import kotlin.properties.Delegates

class AccountRowAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Emits the account of a tapped summary row; as a PublishRelay it delivers only to subscribers
     * present at that moment and never completes or errors.
     */
    val accountClicks = PublishRelay.create<AccountEntity>()

    /**
     * Every assignment, even of an equal list, rebinds all visible rows, since no diff is
     * computed.
     */
    var rows: List<SealedKey> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    init {
        // Set in init because RecyclerView rejects this call once the adapter has observers; with
        // stable ids each row's id must be unique within rows.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        return rows.size
    }

    override fun getItemId(position: Int): Long = rows[position].id

    override fun getItemViewType(position: Int): Int {
        // No else branch is needed because every SealedKey is one of these two types; the numbers
        // must match the cases in onCreateViewHolder.
        return when(rows[position]) {
            is CredentialItem -> 1
            is AccountSource -> 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        val context = parent.context
        val layoutId = when(viewType) {
            1 -> CoreR.layout.row_section_header
            2 -> R.layout.row_account_summary
            else -> throw IllegalStateException()
        }
        val view = LayoutInflater.from(context).inflate(layoutId, parent, false)
        val holder = when(viewType){
            1 -> RowViewHolder.SectionHeaderViewHolder(view)
            2 -> RowViewHolder.AccountViewHolder(view, onClickEvent = {
                accountClicks.accept(it)
            })
            else -> throw IllegalStateException()
        }
        return holder
    }

    fun bindRow(holder: RowViewHolder, position: Int) {
        val rowData = rows[position]
        holder.bind(rowData)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindRow(holder as RowViewHolder, position)
    }

    sealed class RowViewHolder(view: View): RecyclerView.ViewHolder(view) {
        /**
         * Created in the base constructor for both holder kinds, so each subclass casts it to its
         * own binding type; the !! fails at holder creation if the layout has no data binding.
         */
        val binding: ViewDataBinding = DataBindingUtil.bind<ViewDataBinding>(view)!!

        abstract fun bind(rowData: SealedKey)

        class SectionHeaderViewHolder(private val view: View): RowViewHolder(view) {
            override fun bind(rowData: SealedKey) {

                // When the credential has no institution, the title becomes null and the header text is cleared.
                val title = (rowData as CredentialItem).credential.getLinkedGuestValue()?.getDisplayName()

                (binding as RowSectionHeaderBinding).let { title2Binding ->
                    title2Binding.titleText.text = title

                    val context = view.context
                    val resourceId = CommonR.color.section_header
                    // The color is read on every bind and applied to both the title and the
                    // divider.
                    val color = context.getColor(resourceId)

                    title2Binding.titleText.setTextColor(color)
                    title2Binding.divider.setBackgroundColor(color)
                }
            }

        }

        class AccountViewHolder(view: View, private val onClickEvent: (AccountEntity) -> Unit) : RowViewHolder(view) {
            override fun bind(rowData: SealedKey) {
                val account = (rowData as AccountSource).account
                (binding as RowAccountSummaryBinding).setAccount(account)
                // The listener is replaced on each bind, so a recycled holder reports the account
                // it currently shows.
                binding.root.setOnClickListener {
                    onAccountClicked(this, account, it)
                }
            }

            private fun onAccountClicked(holder: AccountViewHolder, account: AccountEntity, view: View) {
                holder.onClickEvent(account)
            }
        }
    }

    private companion object {

    }
}
