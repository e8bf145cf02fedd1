/*
 * Shows a checkable list of accounts grouped under section headers, with a select-all row first,
 * and reports the chosen account ids as a stream. Clicks on the checkboxes push (id, checked)
 * pairs into a relay. selectionStream folds each pair into a shared id set and emits that set.
 * submitAccounts loads the rows and the starting selection, and it must run before the list is
 * first laid out. An empty selection shows the select-all box as checked.
 */
package account.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.account.store.AccountSource
import app.account.store.CredentialItem
import app.account.store.SealedKey
import app.binding3.CheckableItemBinding as RowAccountWithCheckboxBinding
import app.databinding.common.GuidelineBindingBase as RowSectionHeaderBinding
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

class AccountFilterAdapter : RecyclerView.Adapter<AccountFilterAdapter.AccountRowHolder>() {

    /**
     * Carries (account id, checked) pairs from clicks; only the map in selectionStream applies
     * them, so with no subscriber a click changes nothing.
     */
    private val checkedChanges = PublishRelay.create<Pair<Long, Boolean>>()
    /**
     * Shared by binding and selectionStream; when it is empty the select-all row is drawn checked.
     */
    private val selectedAccountIds = mutableSetOf<Long>()
    /**
     * getItemCount reads this, so it throws until submitAccounts has run.
     */
    private lateinit var rows: List<SealedKey>

    init {
        setHasStableIds(true)
    }

    // Position 0 is the select-all row; every other position maps to rows[position - 1].
    override fun getItemCount(): Int = rows.size + 1
    /**
     * The select-all row uses id 0L; every other row uses its own SealedKey id.
     */
    override fun getItemId(position: Int): Long =
            if (position == 0) 0L else rows[position - 1].id
    /**
     * 0 is the select-all row, 1 is a CredentialItem header and 2 is an AccountSource row; the
     * inner when has no else, so these two subtypes cover SealedKey.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            0
        } else {
            when (rows[position - 1]) {
                is AccountSource -> 2
                is CredentialItem -> 1
            }
        }
    }

    /**
     * The map runs once per subscriber and changes the set as a side effect; it emits the live
     * set, not a snapshot.
     */
    val selectionStream: Observable<Set<Long>> = checkedChanges.map { (accountId, isSelected) ->
        if (isSelected) {
            selectedAccountIds.add(accountId)
        } else {
            selectedAccountIds.remove(accountId)
        }
        selectedAccountIds
    }

    sealed class AccountRowHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! throws if the inflated layout has no data binding.
         */
        val binding: ViewDataBinding = DataBindingUtil.bind<ViewDataBinding>(view)!!
    }

    class SelectAllHolder(view: View) : AccountRowHolder(view) {
        fun bindSelectAll(selectAll: Boolean, checkEvent: (CheckBox) -> Unit) {
            val b = binding as RowAccountWithCheckboxBinding
            // This row shares the account layout but shows no account, so the item is cleared.
            b.setItem(null)
            b.checkBox.isChecked = selectAll
            // The listener reads isChecked after the click has already toggled the box.
            b.checkBox.setOnClickListener { view -> checkEvent(view as CheckBox) }
        }
    }

    class AccountItemHolder(view: View) : AccountRowHolder(view) {
        fun bindAccount(rowData: SealedKey, checkedAccountIds: Set<Long>, checkEvent: (Pair<Long, CheckBox>) -> Unit) {
            val b = binding as RowAccountWithCheckboxBinding
            // Valid only for type 2 positions, which are always AccountSource rows.
            val item = (rowData as AccountSource).account

            b.setItem(item)
            b.checkBox.isChecked = checkedAccountIds.contains(item.id)
            b.checkBox.setOnClickListener { view -> checkEvent(item.id to view as CheckBox) }
        }
    }

    class SectionHeaderHolder(
            private val headerView: View
    ) : AccountRowHolder(headerView) {

        fun bindSectionHeader(rowData: SealedKey) {
            val credential = (rowData as CredentialItem).credential
            // A credential with no institution goes under the "other" header.
            val institution = credential.getLinkedGuestValue()?.parseInstitutionType()?.displayableTitle(headerView.context) ?: headerView.context.getString(R.string.other)
            (binding as RowSectionHeaderBinding).titleText.text = institution
        }
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): AccountRowHolder {
        // Types 0 and 2 inflate the same layout but get different holders.
        val layoutId =
                when (viewType) {
                    0 -> R.layout.row_account_with_checkbox
                    1 -> R.layout.row_section_header
                    2 -> R.layout.row_account_with_checkbox
                    else -> throw IllegalArgumentException()
                }
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return when (viewType) {
            0 -> SelectAllHolder(view)
            1 -> SectionHeaderHolder(view)
            2 -> AccountItemHolder(view)
            else -> throw IllegalArgumentException()
        }
    }

    override fun onBindViewHolder(holder: AccountRowHolder, position: Int) {
        bindRow(holder, position)
    }

    /**
     * An account-row click emits its id and new state, then redraws only position 0, because the
     * select-all box depends on whether the set is empty.
     */
    fun bindRow(holder: AccountRowHolder, position: Int) {
        when (holder) {
            is SelectAllHolder -> holder.bindSelectAll(
                    selectAll = selectedAccountIds.isEmpty(),
                    checkEvent = {
                        val sources = rows.mapNotNull { it as? AccountSource }
                        val ids = sources.map { it.account.id }
                        if (it.isChecked) {
                            // The box has just turned checked, so every account is unchecked. For
                            // example, with accounts 5 and 7 and selection {5}, this emits
                            // (5,false) and (7,false), and the set becomes empty.
                            // notifyDataSetChanged then redraws all rows.
                            ids.forEach { id ->
                                checkedChanges.accept(id to false)
                            }
                        } else {
                            // The box has just turned unchecked, so every account id is added to
                            // the set.
                            ids.forEach { id ->
                                checkedChanges.accept(id to true)
                            }
                        }
                        notifyDataSetChanged()
                    })
            is SectionHeaderHolder -> holder.bindSectionHeader(rows[position - 1])
            is AccountItemHolder -> holder.bindAccount(
                    rowData = rows[position - 1],
                    checkedAccountIds = selectedAccountIds,
                    checkEvent = {
                        checkedChanges.accept(it.first to it.second.isChecked)
                        notifyItemChanged(0)
                    })
        }
    }

    fun submitAccounts(accounts: List<SealedKey>, selectedAccountIds: Set<Long>) {
        // Clear and addAll replace the contents while keeping the same set instance that
        // selectionStream emits.
        this.selectedAccountIds.clear()
        this.selectedAccountIds.addAll(selectedAccountIds)
        this.rows = accounts
        notifyDataSetChanged()
    }
}
