// Stand-in for Realm Java's io.realm.RealmList: a list field of a model. Once its owner is stored,
// model objects added to it are copied into the store as Realm does.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class RealmList<E> extends ArrayList<E> implements OrderedRealmCollection<E> {
    transient RealmStore store;

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }

    private E managed(E element) {
        if (store != null && element instanceof RealmObject && ((RealmObject) element).realm$store != store) {
            return store.copyToRealm(element, true, RealmStore.identityMap());
        }
        return element;
    }

    @Override
    public boolean add(E element) {
        return super.add(managed(element));
    }

    @Override
    public void add(int index, E element) {
        super.add(index, managed(element));
    }

    @Override
    public E set(int index, E element) {
        return super.set(index, managed(element));
    }

    @Override
    public boolean addAll(Collection<? extends E> elements) {
        for (E e : elements) add(e);
        return !elements.isEmpty();
    }

    @Override
    public E first() {
        return get(0);
    }

    @Override
    public E first(E defaultValue) {
        return isEmpty() ? defaultValue : get(0);
    }

    @Override
    public E last() {
        return get(size() - 1);
    }

    @Override
    public E last(E defaultValue) {
        return isEmpty() ? defaultValue : get(size() - 1);
    }

    /** Deletes the listed objects from the store, which empties the list. */
    @Override
    public boolean deleteAllFromRealm() {
        boolean any = !isEmpty();
        for (E e : new ArrayList<>(this)) {
            if (e instanceof RealmObject && ((RealmObject) e).isManaged()) ((RealmObject) e).deleteFromRealm();
        }
        clear();
        return any;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public boolean isManaged() {
        return store != null;
    }

    @SuppressWarnings("unchecked")
    public RealmQuery<E> where() {
        Class<E> clazz = (Class<E>) (isEmpty() ? Object.class : get(0).getClass());
        return new RealmQuery<>(store, clazz, new ArrayList<>(this));
    }
}
