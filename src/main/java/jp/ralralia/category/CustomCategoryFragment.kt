/*
 * Edits or creates a category through a view model shared with the icon picker via the chipId back
 * stack entry. Data binding renders the view model directly, and clicks either navigate elsewhere
 * or save. LiveData observers react to the result: loading toggles the container and divider,
 * Empty pops the screen, and Failure logs the reason and opens an error dialog.
 */
package jp.ralralia.category

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.category.CategoryViewIds
import app.category.ColorRes
import app.category.CustomCategoryFragmentArgs
import app.databinding3.CategoryItemBinding
import app.logging.Logger2
import app.resources3.ResourceIds2
import app.config2.viewBinding

class CustomCategoryFragment
  : CustomCategoryFragmentBase(ColorRes.colorSurface) {
  // Must be assigned before onViewCreated first reads viewModel, otherwise accessing it throws
  // UninitializedPropertyAccessException.
  lateinit var viewModelFactory: CustomCategoryViewModel.CategoryViewModelFactory
  val navArgs: CustomCategoryFragmentArgs by navArgs()
  private val navBackStackEntry by lazy {
    findNavController().getBackStackEntry(CategoryViewIds.chipId)
  }
  // The factory receives categoryId from the navigation arguments. Because the instance lives in
  // the entry's store, the factory runs only when no instance exists there yet.
  private val viewModel: CustomCategoryViewModel by createViewModelLazy(
    CustomCategoryViewModel::class,
    storeProducer = { navBackStackEntry.viewModelStore },
    extrasProducer = { navBackStackEntry.defaultViewModelCreationExtras },
    factoryProducer = {
      CustomCategoryViewModel.provideFactory(viewModelFactory, navArgs.categoryId)
    }
  )
  private val binding: CategoryItemBinding by viewBinding { CategoryItemBinding.bind(it)!! }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.setCategory(viewModel)
    // Gives the binding a lifecycle owner so LiveData-backed expressions in the layout refresh
    // while the view is alive.
    binding.lifecycleOwner = viewLifecycleOwner
    binding.closeButton.setOnClickListener(::onCreateClick)
    binding.countText.setOnClickListener(::onManageClick)
    binding.submitButton.setOnClickListener(::onToggleEditClick)
    // True shows both views; false uses GONE, so they take no layout space either.
    viewModel.loadingState.observe(viewLifecycleOwner) {
      val visibility = if (it) View.VISIBLE else View.GONE
      binding.container.visibility = visibility
      binding.divider.visibility = visibility
    }
    // Empty is treated as the end of the flow and pops this screen. Any Result type other than
    // Empty and Failure is ignored, because this when is a statement.
    viewModel.resultState.observe(viewLifecycleOwner) { result ->
      when (result) {
        is Result.Empty -> findNavController().navigateUp()
        is Result.Failure -> {
          Logger2.error(result.reason)
          // Opens a dialog with fixed title and message resources, while the specific reason goes
          // only to the log.
          val directions = DialogDestinations.showDialog(ResourceIds2.errorTitle, ResourceIds2.errorMessage)
          findNavController().navigate(directions)
        }
      }
    }
  }

  private fun onCreateClick(view: View) {
    findNavController().navigate(CategoryViewIds.titleId)
  }

  private fun onManageClick(view: View) {
    findNavController().navigate(CategoryViewIds.emptyId)
  }

  // An existing category (positive id) is updated, otherwise a new one is created.
  private fun onToggleEditClick(view: View) {
    if (viewModel.categoryId > 0) {
      viewModel.update()
    } else {
      viewModel.create()
    }
  }
}
