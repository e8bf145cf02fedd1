/*
 * Shows a six-column grid of category icons and returns the chosen icon's key to the category
 * editor. The view model lives in the chipId back stack entry rather than in this fragment, so
 * another fragment scoped to that entry sees the same instance and the key written here. Picking
 * an icon stores the key and then pops this screen.
 */
package jp.ralralia.category

import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import androidx.core.view.updatePadding
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.category.CategoryViewIds
import app.category.ColorRes
import app.category.IconPickerAdapter
import app.databinding3.RecyclerViewBinding
import app.config2.viewBinding

class CategoryIconsFragment
  : CategoryIconsFragmentBase(ColorRes.colorAccent) {

  // Lazy because findNavController only works once the fragment is attached. getBackStackEntry
  // throws if chipId is not on the back stack.
  private val navBackStackEntry by lazy {
    findNavController().getBackStackEntry(CategoryViewIds.chipId)
  }

  // Store, factory and extras all come from the shared entry, so this fragment reuses whatever
  // instance that store already holds.
  private val viewModel: CustomCategoryViewModel by createViewModelLazy(
    CustomCategoryViewModel::class,
    storeProducer = { navBackStackEntry.viewModelStore },
    factoryProducer = { navBackStackEntry.defaultViewModelProviderFactory },
    extrasProducer = { navBackStackEntry.defaultViewModelCreationExtras }
  )

  private val binding: RecyclerViewBinding by viewBinding(RecyclerViewBinding::bind)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 6)
    binding.root.setOnApplyWindowInsetsListener(::applyBottomInset)
    viewModel.categoryIconsLiveData.observe(viewLifecycleOwner) {
      // A new adapter is built on each emission, and a null list shows an empty grid.
      binding.recyclerView.adapter = IconPickerAdapter(it.orEmpty()) {
        // The key is stored before navigating up, so the previous screen reads the new value as
        // soon as it resumes.
        viewModel.setKey(it)
        findNavController().navigateUp()
      }
    }
  }

  // Pads the list's bottom by the stable inset so the last row can scroll clear of the system bar.
  // The insets are returned unchanged for other views.
  private fun applyBottomInset(v: View, insets: WindowInsets): WindowInsets {
    binding.recyclerView.updatePadding(bottom = insets.stableInsetBottom)
    return insets
  }
}
