/*
 * Callback interface that passes a ParentCategoriesFragment to its implementer's
 * onParentCategories.
 */
package app.category;

import jp.ralralia.category.ParentCategoriesFragment;

public interface ParentCategoriesListener {
  void onParentCategories(ParentCategoriesFragment fragment);
}
