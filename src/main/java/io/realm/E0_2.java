// The Realm proxy interface that Realm's annotation processor generates for
// app.account2.SpendingSummary (shrunk to io.realm.E0_2): the accessors of its stored fields.
package io.realm;

import app.account2.CategoryEntity;

public interface E0_2 {
    void E0(long count);
    void g(double amount);
    double i();
    CategoryEntity k();
    void l(long total);
    void o(CategoryEntity categoryEntity);
    long t3();
    long w();
}
