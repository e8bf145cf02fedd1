/*
 * Callback interface that passes a CategoryIconsFragment to its implementer's onCategoryIcons.
 */
package app.category;

import jp.ralralia.category.CategoryIconsFragment;

public interface CategoryIconsListener {
  void onCategoryIcons(CategoryIconsFragment fragment);
}
