// The Realm proxy interface that Realm's annotation processor generates for
// app.account2.NotificationChannelPreference (shrunk to io.realm.Q0_2): the accessors of its stored fields.
package io.realm;

public interface Q0_2 {
    void A(String str);
    String X4();
    void Y1(String str);
    boolean h0();
    void i0(boolean enabled);
    String m();
}
