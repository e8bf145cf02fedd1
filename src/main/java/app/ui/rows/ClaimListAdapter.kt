/*
 * Shows a list of claims, one claim_row layout per item, each bound with its claim and with the
 * base currency given at construction. Assigning rowItems refreshes the whole list, and tapping a
 * row sends that claim's id through claimSubject.
 */
package app.ui.rows

import io.reactivex.rxjava3.subjects.PublishSubject
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.ralralia.ralralia.R
import app.account2.ClaimEntity
import app.binding3.ClaimRowBinding
import kotlin.properties.Delegates

class ClaimListAdapter(private val baseCurrency: String): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Emits the id of a tapped claim to current subscribers only; earlier taps are not replayed.
     */
    val claimSubject = PublishSubject.create<Long>()

    init {
        setHasStableIds(true)
    }

    var rowItems: List<ClaimEntity> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun getItemCount() = rowItems.size

    override fun getItemId(position: Int): Long = rowItems[position].id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClaimViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.claim_row, parent, false)
        return ClaimViewHolder(view)
    }

    fun bindClaim(holder: ClaimViewHolder, position: Int) {
        with(holder.binding){
            setCurrency(baseCurrency)
            val claim = rowItems[position]
            setClaim(claim)
            // The listener captures this position's claim, so it is set again on every bind of a
            // recycled holder.
            root.setOnClickListener {
                claimSubject.onNext(claim.id)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindClaim(holder as ClaimViewHolder, position)
    }

    class ClaimViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val binding: ClaimRowBinding = ClaimRowBinding.bind(view)
    }
}
