/*
 * Stores one spending range as a Realm object, with its start and end dates kept as strings and
 * its total as a double. update writes these from a CategorySpendingInRange, and the LocalDate
 * getters parse the strings back on each call.
 */
package app.account2;

import io.realm.C0_2;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.time.LocalDate;

import jp.ralralia.network.client.model.CategorySpendingInRange;

public class CategorySpendingRange extends RealmObject implements C0_2 {
    private String endDate;
    private long id;
    private String startDate;
    private double total;

    public CategorySpendingRange() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // -1 marks an entry whose id has not been assigned yet
        b(-1);
    }

    @Override
    public void Q(String str) {
        this.endDate = str;
    }

    @Override
    public void S(double total) {
        this.total = total;
    }

    @Override
    public void X(String str) {
        this.startDate = str;
    }

    @Override
    public long a() {
        return this.id;
    }

    @Override
    public void b(long id) {
        this.id = id;
    }

    @Override
    public double j0() {
        return this.total;
    }

    @Override
    public String u() {
        return this.startDate;
    }

    @Override
    public String z() {
        return this.endDate;
    }

    /**
     * LocalDate.parse throws when the stored text is not an ISO date, and throws on null, so
     * reading a range whose endDate was never written fails.
     */
    public LocalDate getEndDate() {
        return LocalDate.parse(z());
    }

    public long getId() {
        return a();
    }

    public LocalDate getStartDate() {
        return LocalDate.parse(u());
    }

    public double getTotal() {
        return j0();
    }

    /**
     * The id argument is used only while the stored id is still -1, so later calls keep the first
     * id. Both dates are stored through toString, the text the getters later parse back.
     */
    public void update(long id, CategorySpendingInRange categorySpendingInRange) {
        if (a() == -1) {
            b(id);
        }
        X(categorySpendingInRange.getStartDate().toString());
        Q(categorySpendingInRange.getEndDate().toString());
        S(categorySpendingInRange.getTotal());
    }
}
