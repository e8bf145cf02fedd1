/*
 * Callback interface that passes a CustomCategoryFragment to its implementer's onCustomCategory.
 */
package app.category;

import jp.ralralia.category.CustomCategoryFragment;

public interface CustomCategoryListener {
  void onCustomCategory(CustomCategoryFragment fragment);
}
