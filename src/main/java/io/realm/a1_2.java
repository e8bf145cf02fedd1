// The Realm proxy interface that Realm's annotation processor generates for
// app.account2.PositionEntity (shrunk to io.realm.a1_2): the accessors of its stored fields.
package io.realm;

import java.util.Date;
import app.account2.AccountEntity;

public interface a1_2 {
    String A3();
    void B(AccountEntity accountEntity);
    void I0(Double quantity);
    void J4(String str);
    void K2(String str);
    String L0();
    Double P1();
    String R();
    void T1(Double acctCurrencyValue);
    Double V3();
    void Y3(Double costBasis);
    long a();
    void b(long id);
    void c0(String str);
    String d1();
    Date h();
    void j(Date date);
    void l3(Double value);
    void p1(String str);
    AccountEntity q();
    Double r1();
    void t0(Double profit);
    Double u3();
    Double y4();
}
