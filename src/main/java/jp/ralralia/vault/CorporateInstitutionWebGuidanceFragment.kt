/*
 * Shows an institution's guidance web page. The institution id comes from the fragment arguments
 * and is passed to the view model's load call. The view model's live data then delivers the
 * institution, and the fragment sets up the WebView and opens its guidance URL. The load
 * subscription is held in disposables, which onDestroyView clears. reset() leaves for
 * MTInputCredentialActivity with the same institution id.
 */
package jp.ralralia.vault

import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import jp.ralralia.vault.databinding.InstitutionCorporateCertGuidanceBinding
import logging.Logger
import app.config2.viewBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

internal class CorporateInstitutionWebGuidanceFragment :
    Hilt_CorporateInstitutionWebGuidanceFragment(R.layout.corporate_cert_guidance_fragment),
    ResettableScreen {

    /**
     * Scoped to this fragment through viewModels(), so the load call and the observed live data go
     * to the same instance.
     */
    private val viewModel: InstitutionViewModel by viewModels()
    private val binding by viewBinding(InstitutionCorporateCertGuidanceBinding::bind)

    private val disposables = CompositeDisposable()

    // Mavericks keeps the navigation arguments under "mavericks:arg".
    private val navArgs: CorporateInstitutionWebGuidanceNavArgs by lazy {
        val args = requireArguments()
        // On API 33 and later the typed overload is used; older releases read an untyped
        // Parcelable, and the cast below checks the type.
        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
            args.getParcelable("mavericks:arg", CorporateInstitutionWebGuidanceNavArgs::class.java)
        } else {
            args.getParcelable<Parcelable>("mavericks:arg")
        }
        (parcelable ?: throw IllegalArgumentException("MvRx arguments not found at key Mavericks.KEY_ARG!"))
            as CorporateInstitutionWebGuidanceNavArgs
    }

    private fun logFetched() {
        Logger.d("Fetched institution.")
    }

    /**
     * Opens the credential input screen with the institution id under "institution_id". Reading
     * navArgs here parses the arguments on first use and throws if they are absent.
     */
    override fun reset() {
        startActivity(
            Intent(requireContext(), MTInputCredentialActivity::class.java).apply {
                putExtra(
                    "institution_id",
                    navArgs.institutionId
                )
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passes the fragment to the layout's data binding as its callback variable.
        binding.callback = this

        // Observed with viewLifecycleOwner, so the observer ends with the view. Each emission
        // reapplies the settings and replaces the WebViewClient before it loads.
        viewModel.getInstitutionLiveData().observe(viewLifecycleOwner) { institution ->
            with(binding.webView) {
                settings.run {
                    // JavaScript is turned on for the guidance page, and wide viewport plus
                    // overview mode fit the page width to the screen.
                    javaScriptEnabled = true
                    useWideViewPort = true
                    loadWithOverviewMode = true
                }
                webViewClient = object : WebViewClient() {
                    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                        super.onPageStarted(view, url, favicon)
                        binding.loading = false
                    }

                    override fun onReceivedError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        error: WebResourceError?
                    ) {
                        super.onReceivedError(view, request, error)
                        binding.loading = true
                    }
                }
                // A null guidance URL leaves the WebView without a new load.
                institution.getGuidanceUrl()?.let {
                    loadUrl(it)
                }
            }
        }

        // Subscribes to the institution load and keeps the subscription in disposables.
        viewModel.loadInstitution(navArgs.institutionId)
            .subscribe(
                { logFetched() },
                { Logger.e(it, "Failed fetching institution.") }
            )
            .addTo(disposables)
    }

    /**
     * clear() disposes the load subscription before the view is torn down, and the container stays
     * usable if the view is created again.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }
}
