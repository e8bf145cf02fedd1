/*
 * Shows a claims list in a RecyclerView: every created row gets the same handler as its listener,
 * and binding passes the claim at that position to the row's holder.
 */
package app.claims

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ClaimItemBinding
import app.databinding.inflate2
import layouts.LayoutIds
import kotlin.properties.Delegates

class ClaimsAdapter(private val handler:ClaimHandler) : RecyclerView.Adapter<ClaimViewHolder>()
{
    /**
     * Only reassigning the property refreshes the view, and every assignment redraws all rows,
     * even when the new list equals the old one.
     */
    var claims: List<Claim2> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            ClaimViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val cb: ClaimItemBinding = inflater.inflate2(LayoutIds.claim_item, parent)

        cb.setListener(handler)
        return ClaimViewHolder(cb)
    }

    override fun getItemCount(): Int {
        return claims.size
    }

    override fun onBindViewHolder(holder: ClaimViewHolder, position: Int) {
        val item = claims[position]

        holder.bind(item)
    }
}
