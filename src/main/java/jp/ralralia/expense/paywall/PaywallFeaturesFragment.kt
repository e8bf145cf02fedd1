/*
 * Shows the paywall features for one subscription level in a vertical RecyclerView. The level
 * comes from the fragment arguments through Args, whose createArgs writes the same key that Args
 * reads.
 */
package jp.ralralia.expense.paywall

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import app.config2.viewBinding
import jp.ralralia.database.model.support.SubscriptionLevel
import jp.ralralia.expenses.R
import jp.ralralia.expenses.databinding.PaywallFeaturesBinding

@AndroidEntryPoint
internal class PaywallFeaturesFragment : BaseFragment(R.layout.paywall_features) {

    /**
     * Lazy so the arguments are read only on first use, after the fragment has them.
     */
    private val args: Args by lazy { Args(requireArguments()) }
    private val binding by viewBinding(PaywallFeaturesBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val countView = binding.recyclerView
        countView.layoutManager = LinearLayoutManager(countView.context)
        countView.adapter = FeaturesAdapter(countView.context, args.getLevel())
    }

    class Args(bundle: Bundle) {
        /**
         * A missing key, or on older APIs a value of another type, gives null and the !! throws.
         */
        private val level: SubscriptionLevel = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getSerializable("subscriptionLevel", SubscriptionLevel::class.java)
        } else {
            bundle.getSerializable("subscriptionLevel") as? SubscriptionLevel
        }!!

        fun getLevel(): SubscriptionLevel = level

        companion object {
            fun createArgs(level: SubscriptionLevel): Bundle =
                bundleOf(
                    "subscriptionLevel" to level
                )
        }
    }
}
