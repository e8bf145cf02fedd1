/*
 * Callback interface that hands a CategoryActivity to its implementer's onCategoryActivity.
 */
package app.category;

import jp.ralralia.category.CategoryActivity;

public interface CategoryActivityListener {
  void onCategoryActivity(CategoryActivity activity);
}
