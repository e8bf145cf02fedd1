/*
 * Callback interface that passes a SelectCategoryFragment to its implementer's onSelectCategory.
 */
package app.category;

import jp.ralralia.category.SelectCategoryFragment;

public interface SelectCategoryListener {
  void onSelectCategory(SelectCategoryFragment fragment);
}
