/*
 * Shows guidance for one institution whose id arrives as a parcelable in the fragment arguments.
 * On view creation it makes itself the click handler, pushes the view model's institution state
 * into the binding, and starts a load whose subscription lasts until the view is destroyed. Its
 * two click callbacks either navigate to web guidance or launch credential entry, and both pass
 * the same id.
 */
package jp.ralralia.vault

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import jp.ralralia.vault.databinding.InstitutionCorporateGuidanceBinding
import logging.Logger
import navigation.ArgsNavigation
import app.config2.viewBinding

class CorporateInstitutionGuidanceFragment :
    CorporateInstitutionGuidanceFragmentBase(R.layout.institution_corporate_guidance),
    InstitutionActionListener {

    private val viewModel: InstitutionViewModel by viewModels()
    private val binding by viewBinding { InstitutionCorporateGuidanceBinding.bind(it) }
    /**
     * Holds the load subscription. It is cleared rather than disposed in onDestroyView, so it can
     * be reused when the view is recreated.
     */
    private val disposables = CompositeDisposable()

    // Arguments are stored in the fragment bundle under the Mavericks key
    private val navArgs: CorporateInstitutionGuidanceNavArgs by lazy {
        val bundle = requireArguments()
        // API 33 added the class-typed getParcelable, so older versions use the deprecated untyped
        // call.
        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable("mavericks:arg", CorporateInstitutionGuidanceNavArgs::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable("mavericks:arg")
        }
        // A missing argument throws on first access instead of yielding a null id.
        if (parcelable == null) {
            throw IllegalArgumentException("MvRx arguments not found at key Mavericks.KEY_ARG!")
        }
        parcelable as CorporateInstitutionGuidanceNavArgs
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.clickHandler = this
        // States
        viewModel.getInstitutionLiveData().observe(viewLifecycleOwner) { binding.item = it }
        // Event
        viewModel.loadInstitution(navArgs.institutionId)
            .subscribe({ logFetched() }, { Logger.e(it, "Failed to get institution.") })
            .addTo(disposables)
    }

    override fun onDestroyView() {
        // Drops the pending load subscription so it does not outlive this view.
        disposables.clear()
        super.onDestroyView()
    }

    private fun logFetched() {
        Logger.d("Institution is fetched.")
    }

    override fun onRefresh() {
        with(ArgsNavigation) {
            findNavController().navigateWithArgs(
                R.id.action_institution_guidance_to_web,
                CorporateInstitutionWebGuidanceNavArgs(navArgs.institutionId)
            )
        }
    }

    override fun onContinue() {
        startActivity(Intent(requireContext(), MTInputCredentialActivity::class.java).apply {
            putExtra("institution_id", navArgs.institutionId)
        })
    }
}
