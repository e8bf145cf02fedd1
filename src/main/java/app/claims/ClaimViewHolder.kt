/*
 * Renders one claim row: the binding first gets the claim, then a label chosen by the claim's
 * variant, then it is flushed.
 */
package app.claims

import androidx.recyclerview.widget.RecyclerView
import app.binding2.ClaimItemBinding
import app.resources3.ResourceIds2

class ClaimViewHolder(private val binding: ClaimItemBinding):
        RecyclerView.ViewHolder(binding.root)
{
    fun bind(claim:Claim2)
    {
        binding.setItem(claim)
        // The when covers every subtype of the sealed Claim2, so any new variant must be handled
        // here.
        val label = when (claim) {
            Claim2.EmptyClaim -> binding.root.context.getString(ResourceIds2.zero_claims)
            is Claim2.DatedClaim -> {
                val c = claim
                formatDateLabel(
                    binding.root.context,
                    c.description, c.date
                )
            }
        }
        binding.setText(label)
        // Applies the pending bindings now instead of on the next frame, so a reused row is
        // current when bind returns.
        binding.executePendingBindings()
    }
}
