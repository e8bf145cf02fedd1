// Stand-in for Realm Java's io.realm.RealmResults: a live view of a query over the in-memory
// store. Each read runs the query again over the version its thread holds, so a change committed
// in a transaction shows in results that were obtained before it once their thread moves on.
package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * isValid(), isManaged(), isLoaded() and load() return true in every state here, while Realm's
 * isValid() turns false once the realm is closed.
 */
public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    private final RealmQuery<E> query;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    private List<E> snapshot() {
        return query.evaluate();
    }

    @Override
    public E get(int index) {
        return snapshot().get(index);
    }

    @Override
    public int size() {
        return snapshot().size();
    }

    @Override
    public java.util.Iterator<E> iterator() {
        return snapshot().iterator();
    }

    @Override
    public E first() {
        List<E> all = snapshot();
        if (all.isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return all.get(0);
    }

    @Override
    public E first(E defaultValue) {
        List<E> all = snapshot();
        return all.isEmpty() ? defaultValue : all.get(0);
    }

    @Override
    public E last() {
        List<E> all = snapshot();
        if (all.isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return all.get(all.size() - 1);
    }

    @Override
    public E last(E defaultValue) {
        List<E> all = snapshot();
        return all.isEmpty() ? defaultValue : all.get(all.size() - 1);
    }

    @Override
    public boolean deleteAllFromRealm() {
        List<E> all = snapshot();
        for (E o : all) ((RealmObject) o).deleteFromRealm();
        return !all.isEmpty();
    }

    public boolean deleteFirstFromRealm() {
        List<E> all = snapshot();
        if (all.isEmpty()) return false;
        ((RealmObject) all.get(0)).deleteFromRealm();
        return true;
    }

    public boolean deleteLastFromRealm() {
        List<E> all = snapshot();
        if (all.isEmpty()) return false;
        ((RealmObject) all.get(all.size() - 1)).deleteFromRealm();
        return true;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public boolean isManaged() {
        return true;
    }

    /** Called after each committed transaction of the realm, while the listener is registered. */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        // A thread without a looper may register here; its listener then runs on whichever thread
        // commits, while Realm throws IllegalStateException when a listener is added on a thread
        // without a looper.
        query.store().addListener(listener, () -> listener.onChange(this));
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        query.store().removeListener(listener);
    }

    /** The Realm instance whose query made these results. */
    public Realm getRealm() {
        return query.realm;
    }

    public boolean isLoaded() {
        return true;
    }

    public boolean load() {
        return true;
    }

    /** A query over the current contents of these results. */
    @SuppressWarnings("unchecked")
    public RealmQuery<E> where() {
        List<E> all = snapshot();
        Class<E> clazz = (Class<E>) (all.isEmpty() ? Object.class : all.get(0).getClass());
        return new RealmQuery<>(query.store(), clazz, all);
    }

    public RealmResults<E> sort(String field) {
        return where().sort(field).findAll();
    }

    public RealmResults<E> sort(String field, Sort order) {
        return where().sort(field, order).findAll();
    }

    public Number sum(String field) {
        return sum(snapshot(), field);
    }

    public Number min(String field) {
        return extreme(snapshot(), field, -1);
    }

    public Number max(String field) {
        return extreme(snapshot(), field, 1);
    }

    /** Long for whole-number fields, Double for floating ones; nulls are skipped. */
    static Number sum(List<?> objects, String field) {
        long whole = 0;
        double real = 0;
        boolean floating = false;
        for (Object o : objects) {
            for (Object v : RealmQuery.values(o, field)) {
                if (v == null) continue;
                if (!(v instanceof Number)) throw new IllegalArgumentException("Field '" + field + "' is not a number");
                if (v instanceof Double || v instanceof Float) {
                    floating = true;
                    real += ((Number) v).doubleValue();
                } else {
                    whole += ((Number) v).longValue();
                }
            }
        }
        if (floating) return real + whole;
        return whole;
    }

    static Object extremeValue(List<?> objects, String field, int sign) {
        Object best = null;
        for (Object o : objects) {
            for (Object v : RealmQuery.values(o, field)) {
                if (v != null && (best == null || RealmQuery.compare(v, best, false) * sign > 0)) best = v;
            }
        }
        return best;
    }

    static Number extreme(List<?> objects, String field, int sign) {
        return (Number) extremeValue(objects, field, sign);
    }

}
