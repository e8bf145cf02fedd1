// The Realm proxy interface that Realm's annotation processor generates for
// app.account2.OAuthTokenEntity (shrunk to io.realm.W0_2): the accessors of its stored fields.
package io.realm;

public interface W0_2 {
    void A0(String str);
    String D1();
    String F0();
    long I3();
    String V0();
    long a();
    void b(long localId);
    void l1(String str);
    void q3(String str);
    void r0(long expiresAt);
}
