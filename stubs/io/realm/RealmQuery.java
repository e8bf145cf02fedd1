// Stand-in for Realm Java's io.realm.RealmQuery, evaluated over the in-memory store: conditions
// are ANDed, or() ORs the next condition with what precedes it in its group (AND binds tighter),
// not() negates the next condition or group. A field name may be a path through links
// ("account.id"); a path through a list matches when any element does.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Resolves field names only when an object is tested, so a misspelt name throws
 * IllegalArgumentException at the first read that reaches that condition and never over an empty
 * table. Realm rejects the name as soon as the condition is added. All conditions are kept as
 * predicates, and evaluate() always applies them in one fixed order: filter, then sort, then
 * distinct, then limit. evaluate() runs again on every findAll() read, findFirst(), count() and
 * aggregate.
 */
public class RealmQuery<E> {
    private final RealmStore store;
    Realm realm;
    private final Class<E> clazz;
    private final List<E> source;
    private final ArrayList<Group> groups = new ArrayList<>();
    private boolean negateNext;
    private final List<String> sortFields = new ArrayList<>();
    private final List<Sort> sortOrders = new ArrayList<>();
    private final List<String> distinctFields = new ArrayList<>();
    private long limit = -1;

    /** One level of beginGroup(): a disjunction of conjunctions. */
    private static final class Group {
        final List<List<Predicate<Object>>> terms = new ArrayList<>();
        boolean negated;

        Group() {
            terms.add(new ArrayList<>());
        }

        boolean test(Object o) {
            for (List<Predicate<Object>> and : terms) {
                boolean all = true;
                for (Predicate<Object> p : and) {
                    if (!p.test(o)) {
                        all = false;
                        break;
                    }
                }
                if (all) return true;
            }
            return false;
        }
    }

    RealmQuery(RealmStore store, Class<E> clazz) {
        this(store, clazz, null);
    }

    /** A query over a fixed list (RealmResults.where(), DynamicRealm). */
    RealmQuery(RealmStore store, Class<E> clazz, List<E> source) {
        this.store = store;
        this.clazz = clazz;
        this.source = source;
        groups.add(new Group());
    }

    RealmStore store() {
        return store;
    }

    void addCondition(Predicate<Object> p) {
        Group g = groups.get(groups.size() - 1);
        if (negateNext) {
            negateNext = false;
            p = p.negate();
        }
        g.terms.get(g.terms.size() - 1).add(p);
    }

    private RealmQuery<E> cond(String field, Predicate<Object> valueTest) {
        addCondition(o -> {
            for (Object v : values(o, field)) if (valueTest.test(v)) return true;
            return false;
        });
        return this;
    }

    // --- values ---

    static List<Object> values(Object object, String path) {
        List<Object> current = Collections.singletonList(object);
        for (String name : path.split("\\.")) {
            List<Object> next = new ArrayList<>();
            for (Object o : current) {
                if (o == null) continue;
                Object v = o instanceof DynamicRealmObject
                        ? ((DynamicRealmObject) o).get(name)
                        : RealmStore.get(o, RealmStore.field(o.getClass(), name));
                if (v instanceof RealmList || v instanceof RealmResults) {
                    for (Object e : (List<?>) v) if (RealmObject.isValid(e)) next.add(e);
                } else {
                    next.add(RealmObject.isValid(v) ? v : null);
                }
            }
            current = next;
        }
        return current;
    }

    /** Compares two stored values; numbers by value, strings optionally without case. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b, boolean ignoreCase) {
        if (a == b) return 0;
        if (a == null) return -1;
        if (b == null) return 1;
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        if (a instanceof String && b instanceof String && ignoreCase) {
            return ((String) a).compareToIgnoreCase((String) b);
        }
        if (a instanceof Comparable && a.getClass().isInstance(b)) return ((Comparable) a).compareTo(b);
        return a.equals(b) ? 0 : 1;
    }

    private static boolean equal(Object v, Object value, boolean ignoreCase) {
        if (v == null || value == null) return v == value;
        return compare(v, value, ignoreCase) == 0;
    }

    // --- conditions ---

    private RealmQuery<E> eq(String field, Object value, Case casing) {
        return cond(field, v -> equal(v, value, casing == Case.INSENSITIVE));
    }

    public RealmQuery<E> equalTo(String field, String value) { return eq(field, value, Case.SENSITIVE); }
    public RealmQuery<E> equalTo(String field, String value, Case casing) { return eq(field, value, casing); }
    public RealmQuery<E> equalTo(String field, Long value) { return eq(field, value, Case.SENSITIVE); }
    public RealmQuery<E> equalTo(String field, Integer value) { return eq(field, value, Case.SENSITIVE); }
    public RealmQuery<E> equalTo(String field, Short value) { return eq(field, value, Case.SENSITIVE); }
    public RealmQuery<E> equalTo(String field, Double value) { return eq(field, value, Case.SENSITIVE); }
    public RealmQuery<E> equalTo(String field, Float value) { return eq(field, value, Case.SENSITIVE); }
    public RealmQuery<E> equalTo(String field, Boolean value) { return eq(field, value, Case.SENSITIVE); }
    public RealmQuery<E> equalTo(String field, Date value) { return eq(field, value, Case.SENSITIVE); }

    private RealmQuery<E> ne(String field, Object value, Case casing) {
        return not().eq(field, value, casing);
    }

    public RealmQuery<E> notEqualTo(String field, String value) { return ne(field, value, Case.SENSITIVE); }
    public RealmQuery<E> notEqualTo(String field, String value, Case casing) { return ne(field, value, casing); }
    public RealmQuery<E> notEqualTo(String field, Long value) { return ne(field, value, Case.SENSITIVE); }
    public RealmQuery<E> notEqualTo(String field, Integer value) { return ne(field, value, Case.SENSITIVE); }
    public RealmQuery<E> notEqualTo(String field, Double value) { return ne(field, value, Case.SENSITIVE); }
    public RealmQuery<E> notEqualTo(String field, Boolean value) { return ne(field, value, Case.SENSITIVE); }
    public RealmQuery<E> notEqualTo(String field, Date value) { return ne(field, value, Case.SENSITIVE); }

    private RealmQuery<E> inValues(String field, Object[] values, Case casing) {
        return cond(field, v -> {
            for (Object value : values) if (equal(v, value, casing == Case.INSENSITIVE)) return true;
            return false;
        });
    }

    public RealmQuery<E> in(String field, String[] values) { return inValues(field, values, Case.SENSITIVE); }
    public RealmQuery<E> in(String field, String[] values, Case casing) { return inValues(field, values, casing); }
    public RealmQuery<E> in(String field, Long[] values) { return inValues(field, values, Case.SENSITIVE); }
    public RealmQuery<E> in(String field, Integer[] values) { return inValues(field, values, Case.SENSITIVE); }

    private RealmQuery<E> range(String field, Object value, int sign, boolean orEqual) {
        return cond(field, v -> {
            if (v == null) return false;
            int c = compare(v, value, false);
            return c * sign > 0 || (orEqual && c == 0);
        });
    }

    public RealmQuery<E> greaterThan(String field, long value) { return range(field, value, 1, false); }
    public RealmQuery<E> greaterThan(String field, double value) { return range(field, value, 1, false); }
    public RealmQuery<E> greaterThan(String field, Date value) { return range(field, value, 1, false); }
    public RealmQuery<E> greaterThanOrEqualTo(String field, long value) { return range(field, value, 1, true); }
    public RealmQuery<E> greaterThanOrEqualTo(String field, double value) { return range(field, value, 1, true); }
    public RealmQuery<E> greaterThanOrEqualTo(String field, Date value) { return range(field, value, 1, true); }
    public RealmQuery<E> lessThan(String field, long value) { return range(field, value, -1, false); }
    public RealmQuery<E> lessThan(String field, double value) { return range(field, value, -1, false); }
    public RealmQuery<E> lessThan(String field, Date value) { return range(field, value, -1, false); }
    public RealmQuery<E> lessThanOrEqualTo(String field, long value) { return range(field, value, -1, true); }
    public RealmQuery<E> lessThanOrEqualTo(String field, double value) { return range(field, value, -1, true); }
    public RealmQuery<E> lessThanOrEqualTo(String field, Date value) { return range(field, value, -1, true); }

    /** Both ends included. */
    private RealmQuery<E> inRange(String field, Object from, Object to) {
        return cond(field, v -> v != null && compare(v, from, false) >= 0 && compare(v, to, false) <= 0);
    }

    public RealmQuery<E> between(String field, long from, long to) { return inRange(field, from, to); }
    public RealmQuery<E> between(String field, double from, double to) { return inRange(field, from, to); }
    public RealmQuery<E> between(String field, Date from, Date to) { return inRange(field, from, to); }

    private RealmQuery<E> text(String field, String value, Case casing, boolean prefix) {
        boolean ignore = casing == Case.INSENSITIVE;
        String needle = ignore ? value.toLowerCase() : value;
        return cond(field, v -> {
            if (!(v instanceof String)) return false;
            String s = ignore ? ((String) v).toLowerCase() : (String) v;
            return prefix ? s.startsWith(needle) : s.contains(needle);
        });
    }

    public RealmQuery<E> contains(String field, String value) { return text(field, value, Case.SENSITIVE, false); }
    public RealmQuery<E> contains(String field, String value, Case casing) { return text(field, value, casing, false); }
    public RealmQuery<E> beginsWith(String field, String value) { return text(field, value, Case.SENSITIVE, true); }
    public RealmQuery<E> beginsWith(String field, String value, Case casing) { return text(field, value, casing, true); }

    public RealmQuery<E> isNull(String field) {
        addCondition(o -> {
            for (Object v : values(o, field)) if (v != null) return false;
            return true;
        });
        return this;
    }

    public RealmQuery<E> isNotNull(String field) {
        return not().isNull(field);
    }

    public RealmQuery<E> isEmpty(String field) {
        addCondition(o -> {
            for (Object v : values(o, field)) if (v != null && !"".equals(v)) return false;
            return true;
        });
        return this;
    }

    public RealmQuery<E> isNotEmpty(String field) {
        return not().isEmpty(field);
    }

    public RealmQuery<E> alwaysTrue() {
        addCondition(o -> true);
        return this;
    }

    public RealmQuery<E> alwaysFalse() {
        addCondition(o -> false);
        return this;
    }

    // --- grouping ---

    public RealmQuery<E> beginGroup() {
        Group g = new Group();
        g.negated = negateNext;
        negateNext = false;
        groups.add(g);
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) throw new IllegalStateException("endGroup() without beginGroup()");
        Group g = groups.remove(groups.size() - 1);
        Predicate<Object> p = g::test;
        addCondition(g.negated ? p.negate() : p);
        return this;
    }

    /**
     * An or() with no condition before it in its group, or none after it, leaves an empty
     * conjunction that every object meets, so the whole group matches everything. Realm rejects
     * such a query instead.
     */
    public RealmQuery<E> or() {
        Group g = groups.get(groups.size() - 1);
        g.terms.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> not() {
        negateNext = !negateNext;
        return this;
    }

    // --- ordering ---

    public RealmQuery<E> sort(String field) { return sort(field, Sort.ASCENDING); }

    public RealmQuery<E> sort(String field, Sort order) {
        sortFields.add(field);
        sortOrders.add(order);
        return this;
    }

    public RealmQuery<E> sort(String field1, Sort order1, String field2, Sort order2) {
        return sort(field1, order1).sort(field2, order2);
    }

    public RealmQuery<E> sort(String[] fields, Sort[] orders) {
        for (int i = 0; i < fields.length; i++) sort(fields[i], orders[i]);
        return this;
    }

    public RealmQuery<E> distinct(String field, String... more) {
        distinctFields.add(field);
        distinctFields.addAll(Arrays.asList(more));
        return this;
    }

    /**
     * No check on n here: a negative value means no limit and 0 gives no results, whereas Realm
     * throws IllegalArgumentException for a limit below 1.
     */
    public RealmQuery<E> limit(long n) {
        limit = n;
        return this;
    }

    // --- results ---

    /** The stored objects that meet the conditions, in the query's order. */
    List<E> evaluate() {
        if (groups.size() != 1) throw new IllegalStateException("Missing endGroup()");
        Group root = groups.get(0);
        List<E> out = new ArrayList<>();
        for (E o : source != null ? source : store.table(clazz)) {
            if (root.test(o)) out.add(o);
        }
        if (!sortFields.isEmpty()) {
            Comparator<E> cmp = null;
            for (int i = 0; i < sortFields.size(); i++) {
                String f = sortFields.get(i);
                Comparator<E> c = (a, b) -> compare(first(a, f), first(b, f), false);
                if (sortOrders.get(i) == Sort.DESCENDING) c = c.reversed();
                cmp = cmp == null ? c : cmp.thenComparing(c);
            }
            out.sort(cmp);
        }
        if (!distinctFields.isEmpty()) {
            Set<List<Object>> seen = new HashSet<>();
            out.removeIf(o -> {
                List<Object> k = new ArrayList<>();
                for (String f : distinctFields) k.add(first(o, f));
                return !seen.add(k);
            });
        }
        if (limit >= 0 && out.size() > limit) return new ArrayList<>(out.subList(0, (int) limit));
        return out;
    }

    private static Object first(Object o, String field) {
        List<Object> v = values(o, field);
        return v.isEmpty() ? null : v.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    /** Runs at once: results are loaded when returned. */
    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    public E findFirst() {
        List<E> all = evaluate();
        return all.isEmpty() ? null : all.get(0);
    }

    /**
     * Gives null when nothing matches. Realm's async variant never returns null: it returns an
     * object that is not loaded at first and reports isValid() false if no match is found.
     */
    public E findFirstAsync() {
        return findFirst();
    }

    public long count() {
        return evaluate().size();
    }

    public Number sum(String field) {
        return RealmResults.sum(evaluate(), field);
    }

    public Number min(String field) {
        return RealmResults.extreme(evaluate(), field, -1);
    }

    public Number max(String field) {
        return RealmResults.extreme(evaluate(), field, 1);
    }

    public Date minimumDate(String field) {
        return (Date) RealmResults.extremeValue(evaluate(), field, -1);
    }

    public Date maximumDate(String field) {
        return (Date) RealmResults.extremeValue(evaluate(), field, 1);
    }

    /**
     * Always true here, even after the realm is closed, while Realm reports false once its realm
     * is closed.
     */
    public boolean isValid() {
        return true;
    }
}
