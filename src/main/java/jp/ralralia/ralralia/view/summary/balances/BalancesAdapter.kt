/*
 * Turns account groups into a flat list of balance-summary rows and shows them in a RecyclerView.
 * updateCredentials builds the rows in order: an optional error header, then for each group its
 * name row (if named) and its account rows, then one footer. Assigning the list makes RowsObserver
 * redraw everything. getItemViewType passes each row's RowType ordinal to onCreateViewHolder,
 * which uses it to pick the layout and holder class. onBindViewHolder then fills that holder from
 * the row at the same position and sends row taps to onItemClick.
 */
package jp.ralralia.ralralia.view.summary.balances

import app.account2.AccountEntity
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import core.CoreLayoutIds
import app.databinding.inflateBinding
import app.groupsummary.AccountGroup
import app.groupsummary.CurrencyAmount
import app.databinding.common.GuidelineBindingBase as RowSectionHeaderBinding
import app.binding3.TitleBaseBinding as RowSummaryBalancesAccountBinding
import jp.ralralia.ralralia.databinding.RowSummaryBalancesAccountWithAvailableBalanceBinding
import jp.ralralia.ralralia.databinding.SummaryBalancesAlertHeaderBinding
import app.binding3.CardContentBinding as SummaryCardFooterBinding
import jp.ralralia.network.client.model.Group
import layouts.LayoutIds
import app.resources3.ResourceIds
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class BalancesAdapter(
    private val group: Group
) : RecyclerView.Adapter<BalancesAdapter.RowViewHolder>() {

    /**
     * Each holder subclass belongs to exactly one RowType, and the casts in onBindViewHolder
     * depend on that pairing.
     */
    sealed class RowViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        class ErrorHeaderViewHolder(binding: SummaryBalancesAlertHeaderBinding) : RowViewHolder(binding)

        /**
         * The colour and bold style are set once, when the holder is created, so recycled name
         * rows keep them and binding only has to set the text.
         */
        class CredentialNameViewHolder(binding: RowSectionHeaderBinding) : RowViewHolder(binding) {
            init {
                val context = binding.root.context
                val color = context.getColor(ResourceIds.sectionHeaderColor)
                with(binding.titleText) {
                    setTextColor(color)
                    setTypeface(typeface, Typeface.BOLD)
                }
                binding.divider.setBackgroundColor(color)
            }
        }

        class AccountViewHolder(binding: RowSummaryBalancesAccountBinding) : RowViewHolder(binding)

        class AvailableBalanceViewHolder(binding: RowSummaryBalancesAccountWithAvailableBalanceBinding) : RowViewHolder(binding)

        /**
         * The caption depends only on the adapter's group, not on any row, so it is set at
         * creation and never rebound.
         */
        class FooterViewHolder(binding: SummaryCardFooterBinding, group: Group) : RowViewHolder(binding) {
            init {
                val context = binding.root.context
                binding.caption.text = context.getString(GroupLabels.getLabelRes(group))
            }
        }
    }

    sealed class RowItem(val type: RowType) {
        object ErrorHeaderRowItem : RowItem(RowType.ErrorHeader)
        class CredentialNameRowItem(val displayName: String) : RowItem(RowType.CredentialName)
        sealed class AccountRowItem(val account: AccountEntity, type: RowType) : RowItem(type) {
            class AvailableBalanceRowItem(account: AccountEntity) : AccountRowItem(account, RowType.AccountAvailableBalance)
            class DefaultAccountRowItem(account: AccountEntity) : AccountRowItem(account, RowType.AccountDefault)
        }
        object FooterRowItem : RowItem(RowType.Footer)

        /**
         * A type's ordinal is its view type number, and both ends look it up through values(), so
         * reordering entries stays consistent. A new entry also needs a branch in
         * onCreateViewHolder.
         */
        enum class RowType(val layoutId: Int) {
            ErrorHeader(LayoutIds.summaryBalancesAlertHeader),
            CredentialName(CoreLayoutIds.rowSectionHeader),
            AccountDefault(LayoutIds.rowSummaryBalancesAccount),
            AccountAvailableBalance(LayoutIds.rowSummaryBalancesAccountWithAvailableBalance),
            Footer(LayoutIds.summaryCardFooter)
        }
    }

    /**
     * afterChange runs on every assignment, even when the new list equals the old one, so each
     * update triggers a full rebind rather than item animations.
     */
    private class RowsObserver(initial: List<RowItem>, val adapter: BalancesAdapter) : ObservableProperty<List<RowItem>>(initial) {
        override fun afterChange(property: KProperty<*>, oldValue: List<RowItem>, newValue: List<RowItem>) {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * The list starts empty, so the adapter shows nothing until updateCredentials is first called.
     */
    private var rows: List<RowItem> by RowsObserver(emptyList(), this)

    /**
     * Receives the RowItem bound to the tapped row; while this is null, taps do nothing.
     */
    var onItemClick:((RowItem) -> Unit)? = null

    private fun dispatchRowClick(data: RowItem, view: View) {
        onItemClick?.invoke(data)
    }

    /**
     * RecyclerView rejects a change to stable ids once observers are registered, so it is set
     * here, before the adapter can be attached.
     */
    init {
        setHasStableIds(true)
    }

    /**
     * Stable ids are enabled, so each row needs an id that holds across updates. Header and footer
     * use fixed ids at the bottom of the Long range, and account rows use the account id. A name row adds its
     * position, so the same name at position 0 and at 3 gets two ids.
     */
    override fun getItemId(position: Int): Long {
        val rowItem = rows[position]
        return when (rowItem) {
            is RowItem.ErrorHeaderRowItem -> Long.MIN_VALUE
            is RowItem.CredentialNameRowItem -> position.toLong() + rowItem.displayName.hashCode()
            is RowItem.AccountRowItem -> rowItem.account.id
            RowItem.FooterRowItem -> Long.MIN_VALUE + 1
        }
    }

    /**
     * Example: errorOccurred true and one group named "A" with two accounts, whose available
     * balances are 5.0 and 0.0, gives five rows: ErrorHeader, name "A", AvailableBalance,
     * AccountDefault, Footer. With no error and no groups, only the footer remains.
     */
    fun updateCredentials(errorOccurred: Boolean, credentials: List<AccountGroup>) {
        val newRows: MutableList<RowItem> = when (errorOccurred) {
            true -> mutableListOf(RowItem.ErrorHeaderRowItem)
            else -> mutableListOf()
        }

        credentials.forEach { primaryAccountGroup ->
            primaryAccountGroup.name?.let {
                newRows.add(RowItem.CredentialNameRowItem(it))
            }
            primaryAccountGroup.accounts.forEach { account ->

                when(account.availableBalance > 0.0) {
                    true -> newRows.add(RowItem.AccountRowItem.AvailableBalanceRowItem(account))
                    else -> newRows.add(RowItem.AccountRowItem.DefaultAccountRowItem(account))
                }
            }
        }
        // The footer is added unconditionally, so it is always the last row, even for empty input.
        newRows.add(RowItem.FooterRowItem)

        this.rows = newRows
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)

        // viewType is the ordinal returned by getItemViewType, so indexing values() recovers the
        // row's type. The casts below assume inflateBinding returns that layout's binding class.
        val binding = inflater.inflateBinding(RowItem.RowType.values()[viewType].layoutId, parent)

        return when (RowItem.RowType.values()[viewType]) {
            RowItem.RowType.ErrorHeader -> RowViewHolder.ErrorHeaderViewHolder(binding as SummaryBalancesAlertHeaderBinding)
            RowItem.RowType.CredentialName -> RowViewHolder.CredentialNameViewHolder(binding as RowSectionHeaderBinding)
            RowItem.RowType.AccountDefault -> RowViewHolder.AccountViewHolder(binding as RowSummaryBalancesAccountBinding)
            RowItem.RowType.AccountAvailableBalance -> RowViewHolder.AvailableBalanceViewHolder(binding as RowSummaryBalancesAccountWithAvailableBalanceBinding)
            RowItem.RowType.Footer -> RowViewHolder.FooterViewHolder(binding as SummaryCardFooterBinding, group)
        }
    }

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val data = rows[position]

        // The listener is replaced on every bind, so a recycled view reports the row it now shows
        // and not the row it showed before.
        holder.binding.root.setOnClickListener { view ->
            dispatchRowClick(data, view)
        }
        when (data) {
            is RowItem.ErrorHeaderRowItem -> {}

            is RowItem.CredentialNameRowItem -> {
                // The holder was created from this same row's RowType, so the cast matches the
                // row's kind.
                val credentialNameViewHolder = holder as RowViewHolder.CredentialNameViewHolder
                (credentialNameViewHolder.binding as RowSectionHeaderBinding).titleText.text = data.displayName
            }

            is RowItem.AccountRowItem -> when (data) {
                is RowItem.AccountRowItem.AvailableBalanceRowItem -> {
                    val defaultAccountViewHolder = holder as RowViewHolder.AvailableBalanceViewHolder
                    (defaultAccountViewHolder.binding as RowSummaryBalancesAccountWithAvailableBalanceBinding).item = CurrencyAmount(data.account.displayName, data.account.currency, data.account.currentBalance, data.account.availableBalance)
                }
                is RowItem.AccountRowItem.DefaultAccountRowItem -> {
                    val defaultAccountViewHolder = holder as RowViewHolder.AccountViewHolder
                    (defaultAccountViewHolder.binding as RowSummaryBalancesAccountBinding).item = CurrencyAmount(data.account.displayName, data.account.currency, data.account.currentBalance)
                }
            }

            is RowItem.FooterRowItem -> {}
        }
    }

    override fun getItemCount(): Int = rows.size

    /**
     * This ordinal is the viewType later handed to onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = rows[position].type.ordinal
}
