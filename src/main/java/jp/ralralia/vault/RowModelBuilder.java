/*
 * Chainable builder for a list row model: each setter returns the builder, covering an id, three
 * strings, an amount and a click listener.
 */
package jp.ralralia.vault;

import android.view.View;

public interface RowModelBuilder {
  // Generic properties
  RowModelBuilder id(long id);

  // Model fields
  RowModelBuilder title(String title);

  RowModelBuilder subtitle(String subtitle);

  RowModelBuilder text(String text);

  RowModelBuilder amount(double amount);

  // Callbacks
  RowModelBuilder onClicked(View.OnClickListener onClickListener);
}
