/*
 * Base screen for a chart page. Subclasses supply color resource IDs and a Completable that builds
 * the chart, and onViewCreated wires up the rest. It pads the root for system bars, tints the
 * containers, opens the paywall from a button, shows the loading overlay while the shared view
 * model's loading flow is true, and runs the chart source whenever the realm config emits. The Rx
 * subscription sits in a CompositeDisposable that is cleared in onDestroyView. The coroutine
 * collector is bound to the view lifecycle, so both stop when the view goes away.
 */
package jp.ralralia.chart

import analytics.Analytics
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.config2.NavigationIntentFactory
import app.config2.viewBinding
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject
import jp.ralralia.chart.databinding.FragmentChartBinding
import jp.ralralia.core.PaywallArgs
import jp.ralralia.core.PaywallContextualFeature
import jp.ralralia.network.client.RalraliaApi
import kotlinx.coroutines.launch
import jp.ralralia.ralralia.R
import app.auth3.RealmConfigAccessor
import app.auth3.SecureRealmProvider
import app.enums.Screen

abstract class BaseChartFragment<T : BaseCombinedChart> : Fragment(R.layout.fragment_chart) {
    @Inject
    lateinit var realmConfigAccessor: RealmConfigAccessor

    @Inject
    lateinit var realmAccessor: SecureRealmProvider

    @Inject
    lateinit var apiClient: RalraliaApi

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var router: NavigationIntentFactory

    @Inject
    lateinit var preferences: dagger.Lazy<SharedPreferences>

    protected val binding by viewBinding(FragmentChartBinding::bind)
    /**
     * The view model is scoped to the activity, so every chart page shares one ChartViewModel and
     * its loading state.
     */
    protected val viewModel: ChartViewModel by activityViewModels()
    private val disposables = CompositeDisposable()

    /**
     * Each color getter returns a color resource ID, not a color, and ContextCompat.getColor
     * resolves it before use.
     */
    abstract fun getPrimaryColor(): Int
    abstract fun getHeaderColor(): Int
    abstract fun getCardColor(): Int
    /**
     * This is called for each item observeConfig emits. Its completion is ignored, and its errors
     * trigger the retry below.
     */
    abstract fun createChartSource(): Completable

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The platform WindowInsets.getInsets(int) only exists from Android R, so older devices
        // get no inset padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            binding.root.setOnApplyWindowInsetsListener { view, insets ->
                view.setPadding(
                    insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()).left,
                    insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()).top,
                    insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()).right,
                    insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()).bottom,
                )
                // The insets are returned unconsumed, so child views still receive them.
                insets
            }
        }

        this.binding.primaryContainer.setBackgroundColor(ContextCompat.getColor(requireContext(), getPrimaryColor()))
        this.binding.cardContainer.setBackgroundColor(ContextCompat.getColor(requireContext(), getCardColor()))
        this.binding.paywallButton.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), getCardColor()))
        this.binding.loadingContainer.setBackgroundColor(ContextCompat.getColor(requireContext(), getHeaderColor()))

        binding.paywallButton.setOnClickListener {
            startActivity(router.forPaywallActivity(
                context = requireActivity(),
                args = PaywallArgs(feature = PaywallContextualFeature.HistoricalData, entryPoint = Screen.Graphs)
            ))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getLoadingFlow().collect { isLoading ->
                binding.loadingContainer.isVisible = isLoading
            }
        }

        // retry(3) resubscribes to the whole chain, config stream included, after each of up to
        // three failures. A fourth error goes to ChartErrorLogger.
        realmConfigAccessor.observeConfig()
            .flatMapCompletable { createChartSource() }
            .retry(3)
            .subscribe({ }, ChartErrorLogger)
            .addTo(disposables)
    }

    override fun onDestroyView() {
        // clear() rather than dispose() keeps the container usable, so a recreated view can add a
        // new subscription.
        disposables.clear()
        super.onDestroyView()
    }

    companion object
}
