// The Realm proxy interface that Realm's annotation processor generates for
// app.account2.CategorySpendingRange (shrunk to io.realm.C0_2): the accessors of its stored fields.
package io.realm;

public interface C0_2 {
    void Q(String str);
    void S(double total);
    void X(String str);
    long a();
    void b(long id);
    double j0();
    String u();
    String z();
}
