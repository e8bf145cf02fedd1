package app.listing;

import app.model.AppStrings;
import app.model.ListItem;

/** An iterable collection of items. */
public interface ItemList extends Iterable {

  /**
   * Iterable is raw here, so iteration yields untyped elements.
   */
  void accept(ListItem item, AppStrings accessor);

  void remove(ListItem item);
}
