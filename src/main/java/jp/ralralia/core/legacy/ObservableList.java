/*
 * ArrayList that stores every added element and also records each TextValue in a separate observer
 * list, once per distinct element as judged by equals. Only the single-element add is overridden
 * to do this.
 */
package jp.ralralia.core.legacy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ObservableList extends ArrayList {
    private final HashMap allItems;
    private final List observers;

    public ObservableList() {
        allItems = new HashMap();
        observers = new ArrayList();
    }

    @Override
    public boolean add(Object objectToAdd) {
        boolean added = super.add(objectToAdd);
        if (objectToAdd instanceof TextValue) {
            TextValue observerToAdd = (TextValue) objectToAdd;
            if (!observers.contains(observerToAdd)) {
                observers.add(observerToAdd);
            }
        }
        return added;
    }
}
