package app.callback;

import io.reactivex.rxjava3.core.Completable;

/**
 * Three lookups returning a Completable: by name, by key, or with no filter.
 */
public interface Resolver {
    Completable findByName(String value);
    Completable findByKey(String key);
    Completable findAll();
}
