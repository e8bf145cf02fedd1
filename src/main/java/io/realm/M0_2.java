// The Realm proxy interface that Realm's annotation processor generates for
// app.account2.LabelEntry (shrunk to io.realm.M0_2): the accessors of its stored fields.
package io.realm;

public interface M0_2 {
    void A(String str);
    void F(String str);
    void K(String str);
    String V();
    String a0();
    String m();
}
