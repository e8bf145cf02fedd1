package search

import androidx.appcompat.widget.SearchView
import pa.b_2
import sa.v_2

/**
 * An observable for a [SearchView] widget emitting its query text as CharSequences.
 *
 */
internal class QueryTextObservable(
    private val searchView: SearchView
) : f9.a_2<CharSequence>() {

    override fun L0(observer: v_2<in CharSequence>) {
        if(!h9.a_2.a(observer)) {
            // not the main thread, quit
            return
        }

        // Create the listener, hand it to the observer and register it with the search view
        val listener = QueryTextListener(searchView, observer)
        observer.b(listener)
        // The listener is handed to the observer before it is registered with the view. SearchView
        // keeps one query listener, so this replaces any earlier one.
        searchView.setOnQueryTextListener(listener)
    }

    /**
     * This reads the view on each call, so it reflects the text present at that moment.
     */
    override fun K0(): CharSequence = this.searchView.query

    private class QueryTextListener(
        private val searchView: SearchView,
        private val observer: v_2<in CharSequence>
    ) : b_2(), SearchView.OnQueryTextListener {
        override fun a() {
            // This clears whatever listener the view holds at that moment, including one set after
            // this listener.
            searchView.setOnQueryTextListener(null)
        }

        override fun onQueryTextSubmit(query: String): Boolean {
            // Submits are not emitted. Returning false lets SearchView run its default submit
            // action.
            return false
        }

        override fun onQueryTextChange(newText: String): Boolean {
            // Once disposed, no more text is emitted and false lets SearchView handle the change
            // itself.
            if(!isDisposed) {
                observer.onNext(newText)
                return true
            }

            return false
        }
    }
}
