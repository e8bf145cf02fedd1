/*
 * Links a CategoryEntity to an amount and two whole-number fields as a Realm object. The
 * constructor zeroes all three numeric fields, and the public setters route through the same
 * accessors; setCount writes rangeId, not a field named count.
 */
package app.account2;

import io.realm.E0_2;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Spending for one category in one range: rangeId (the range's index, written by setCount) and total (the category id) are whole numbers, and amount is a double.
 */
public class SpendingSummary extends RealmObject implements E0_2 {
    private double amount;
    private CategoryEntity category;
    private long rangeId;
    private long total;

    public SpendingSummary() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The zeros are written through the accessors rather than field initializers, so an
        // override of E0, l or g sees them too.
        E0(0L);
        l(0L);
        g(0.0d);
    }

    @Override
    public void E0(long count) {
        this.rangeId = count;
    }

    @Override
    public void g(double amount) {
        this.amount = amount;
    }

    @Override
    public double i() {
        return this.amount;
    }

    @Override
    public CategoryEntity k() {
        return this.category;
    }

    @Override
    public void l(long total) {
        this.total = total;
    }

    @Override
    public void o(CategoryEntity categoryEntity) {
        this.category = categoryEntity;
    }

    @Override
    public long t3() {
        return this.rangeId;
    }

    @Override
    public long w() {
        return this.total;
    }

    public double getAmount() {
        return i();
    }

    public CategoryEntity getCategory() {
        return k();
    }

    public long getTotal() {
        return w();
    }

    public void setAmount(double amount) {
        g(amount);
    }

    public void setCategory(CategoryEntity categoryEntity) {
        o(categoryEntity);
    }

    public void setTotal(long total) {
        l(total);
    }

    /**
     * setCount and the constructor's E0 call are the only writers of rangeId shown; t3 reads it
     * back, and it has no public getter.
     */
    public void setCount(long count) {
        E0(count);
    }
}
