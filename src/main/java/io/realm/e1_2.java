// The Realm proxy interface that Realm's annotation processor generates for
// app.account2.ScoredEntry (shrunk to io.realm.e1_2): the accessors of its stored fields.
package io.realm;

import java.util.Date;

public interface e1_2 {
    void A(String str);
    Date B4();
    float E3();
    void W1(String str);
    void c1(float weight);
    String l0();
    String m();
    void m2(long sequence);
    long o2();
    void u4(Date date);
}
