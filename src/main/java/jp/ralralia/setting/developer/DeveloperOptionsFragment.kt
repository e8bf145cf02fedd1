/*
 * Builds the developer options screen as a ComposeView instead of inflating a layout, and uses
 * DeveloperOptionsFragmentSingletons.`fragmentLambda$2` as its content.
 */
package jp.ralralia.setting.developer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import developer.DeveloperOptionsFragmentSingletons

class DeveloperOptionsFragment : BaseDeveloperOptionsFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // requireContext throws if the fragment is not attached.
        return ComposeView(requireContext()).apply {
            setContent(DeveloperOptionsFragmentSingletons.`fragmentLambda$2`)
        }
    }
}
