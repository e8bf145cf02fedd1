// The Realm proxy interface that Realm's annotation processor generates for
// app.account2.AccountBalanceEntry (shrunk to io.realm.u0_2): the accessors of its stored fields.
package io.realm;

import java.util.Date;

public interface u0_2 {
    void L(long accountId);
    long Y();
    long a();
    void b(long id);
    void c(Date date);
    Date d();
    void e(Date date);
    double e1();
    void e4(double amountInBase);
    Date f();
    void g(double amount);
    Date h();
    double i();
    void j(Date date);
}
