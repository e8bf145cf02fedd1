/*
 * Shows a vertical list built by PaywallAdapter for the subscription level passed in the fragment
 * arguments. FeaturesArgs both writes that level into a bundle and reads it back under the same
 * key, so callers should build the arguments with createBundle.
 */
package jp.ralralia.paywall

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.config2.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import jp.ralralia.database.model.support.SubscriptionLevel
import app.databinding.paywall.RecyclerBindingBase as PaywallFeaturesBinding
import jp.ralralia.ralralia.R

@AndroidEntryPoint
class PaywallFeaturesFragment : HiltPaywallFeaturesFragment(R.layout.paywall_features_fragment) {

    /**
     * This is parsed lazily on first use in onViewCreated, and requireArguments throws if the
     * fragment has no arguments.
     */
    private val args by lazy { FeaturesArgs(requireArguments()) }
    private val binding by viewBinding<PaywallFeaturesBinding> { PaywallFeaturesBinding.bind(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = PaywallAdapter(context, args.subscriptionLevel)
        }
    }

    class FeaturesArgs(bundle: Bundle) {
        companion object {
            fun createBundle(level: SubscriptionLevel) =
                bundleOf("subscriptionLevel" to level)
        }

        /**
         * The !! throws when the key is missing. Before Tiramisu, the as? cast also gives null for
         * a value of another type, so that case throws here too.
         */
        val subscriptionLevel = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                bundle.getSerializable("subscriptionLevel", SubscriptionLevel::class.java)

            else ->
                @Suppress("DEPRECATION")
                bundle.getSerializable("subscriptionLevel") as? SubscriptionLevel
        }!!
    }
}
