package search

import androidx.appcompat.widget.SearchView

/**
 * Creates an observable of SearchView query entries. Items are CharSequences when
 * the user enters a certain query string into the given SearchView.
 *
 */
internal fun SearchView.queryTextChanges(): f9.a_2<CharSequence> {
    // Each subscription registers its own listener, replacing any query listener already set on
    // this view.
    return QueryTextObservable(searchView = this)
}
