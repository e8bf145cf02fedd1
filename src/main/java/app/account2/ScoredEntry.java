/*
 * Holds a code-keyed entry with a description, a float weight, a long sequence and an update date
 * as a Realm object. Only the sequence has a public getter; the rest are read and written through
 * the accessor methods, with the code written through A and read through m.
 */
package app.account2;

import io.realm.RealmObject;
import io.realm.e1_2;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class ScoredEntry extends RealmObject implements e1_2 {
    private String code;
    private String description;
    private long sequence;
    private float weight;
    private Date updatedOn;

    /**
     * No defaults are set here, so a new plain instance has null strings, a null date and zero
     * numbers.
     */
    public ScoredEntry() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public void A(String str) {
        this.code = str;
    }

    @Override
    public Date B4() {
        return this.updatedOn;
    }

    @Override
    public float E3() {
        return this.weight;
    }

    @Override
    public void W1(String str) {
        this.description = str;
    }

    @Override
    public void c1(float weight) {
        this.weight = weight;
    }

    @Override
    public String l0() {
        return this.description;
    }

    public long getSequence() {
        return o2();
    }

    @Override
    public String m() {
        return this.code;
    }

    @Override
    public void m2(long sequence) {
        this.sequence = sequence;
    }

    @Override
    public long o2() {
        return this.sequence;
    }

    @Override
    public void u4(Date date) {
        this.updatedOn = date;
    }
}
