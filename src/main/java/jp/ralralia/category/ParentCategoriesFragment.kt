/*
 * Shows categories from a view model shared across the navigation graph as a vertical list;
 * tapping one saves it in that view model and returns to the previous screen. Each LiveData
 * emission rebuilds the list with a new adapter.
 */
package jp.ralralia.category

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.category.CategoryPickerAdapter
import app.category.CategoryViewIds
import app.category.ColorRes
import app.config2.viewBinding
import app.databinding3.ListFragmentBinding

/**
 * 親カテゴリー選択画面
 */
class ParentCategoriesFragment : ParentCategoriesFragmentBase(
    ColorRes.colorBackground
) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Only the bottom padding changes, to the stable bottom inset, so the last rows are not
        // hidden behind the system bars.
        binding.root.setOnApplyWindowInsetsListener { _, insets ->
            binding.recyclerView.setPadding(
                binding.recyclerView.paddingLeft,
                binding.recyclerView.paddingTop,
                binding.recyclerView.paddingRight,
                insets.stableInsetBottom
            )
            insets
        }

        viewModel.categoriesLiveData.observe(viewLifecycleOwner) {
            // A null emission shows an empty list instead of failing.
            binding.recyclerView.adapter = CategoryPickerAdapter(
                it.orEmpty(),
                { category ->
                    viewModel.setCategory(category)
                    // This runs after setCategory, so the screen returned to, which shares this
                    // view model, already sees the choice.
                    findNavController().popBackStack()
                }
            )
        }
    }

    // Shared with the other screens of the navigation graph
    private val viewModel: CustomCategoryViewModel by navGraphViewModels(CategoryViewIds.chipId)
    private val binding: ListFragmentBinding by viewBinding(ListFragmentBinding::bind)
}
