/*
 * Implements QueryProvider by passing both calls unchanged to one RealmQuerySource. That source is
 * built in the constructor from the given Boolean and kept for the object's life.
 */
package app.query;

import Te.g_2;

import app.realmquery.RealmQuerySource;
import io.realm.O_2;
import io.realm.j0_2;
import io.realm.n_2;

public class DelegatingQueryProvider implements QueryProvider {
    private final RealmQuerySource delegate;

    public DelegatingQueryProvider(Boolean mode) {
        this.delegate = new RealmQuerySource(mode);
    }

    @Override
    public g_2 queryFirst(n_2 request, j0_2 data) {
        return delegate.queryFirst(request, data);
    }

    @Override
    public g_2 queryAll(O_2 query, j0_2 filters) {
        return delegate.queryAll(query, filters);
    }
}
