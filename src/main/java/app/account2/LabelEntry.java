/*
 * Holds a label with its subtitle and footer as a Realm object keyed by the label string. Only
 * subtitle and footer have public setters; the label itself is written through A and read through
 * m, and the public getters read via the accessor methods.
 */
package app.account2;

import io.realm.M0_2;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class LabelEntry extends RealmObject implements M0_2 {
    private String footer;
    /**
     * As the Realm primary key, each label value identifies at most one stored entry.
     */
    @PrimaryKey
    private String label;
    private String subtitle;

    public LabelEntry() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public void A(String str) {
        this.label = str;
    }

    @Override
    public void F(String str) {
        this.subtitle = str;
    }

    @Override
    public void K(String str) {
        this.footer = str;
    }

    @Override
    public String V() {
        return this.footer;
    }

    @Override
    public String a0() {
        return this.subtitle;
    }

    public String getFooter() {
        return V();
    }

    @Override
    public String m() {
        return this.label;
    }

    public String getSubtitle() {
        return a0();
    }

    public void setFooter(String str) {
        K(str);
    }

    public void setSubtitle(String str) {
        F(str);
    }
}
