/*
 * Keeps an OAuth token set as a Realm object: access token, refresh token, expiry time and
 * resource server. Every new instance starts with localId 1, and update never changes it, so the
 * id stays 1 unless b is called. Each update call overwrites all four token fields from an
 * OAuthToken.
 */
package app.account2;

import io.realm.RealmObject;
import io.realm.W0_2;
import io.realm.internal.RealmObjectProxy;

import jp.ralralia.network.client.model.OAuthToken;

public class OAuthTokenEntity extends RealmObject implements W0_2 {
    private String accessToken;
    private long expiresAt;
    private long localId;
    private String refreshToken;
    private String resourceServer;

    public OAuthTokenEntity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // localId starts at 1 here, unlike the -1 placeholder that AccountBalanceEntry and
        // PositionEntity start with.
        b(1);
    }

    @Override
    public void A0(String str) {
        this.refreshToken = str;
    }

    @Override
    public String D1() {
        return this.refreshToken;
    }

    @Override
    public String F0() {
        return this.resourceServer;
    }

    @Override
    public long I3() {
        return this.expiresAt;
    }

    @Override
    public String V0() {
        return this.accessToken;
    }

    @Override
    public long a() {
        return this.localId;
    }

    @Override
    public void b(long localId) {
        this.localId = localId;
    }

    @Override
    public void l1(String str) {
        this.accessToken = str;
    }

    public String getAccessToken() {
        return V0();
    }

    /**
     * Boxes the stored long with Long.valueOf, so the result is never null.
     */
    public Long getExpiresAt() {
        return Long.valueOf(I3());
    }

    public String getRefreshToken() {
        return D1();
    }

    public String getResourceServer() {
        return F0();
    }

    /**
     * Values are copied as given, with no null checks or defaults, so a null token or resource
     * server replaces the stored one.
     */
    public void update(OAuthToken oAuthToken) {
        l1(oAuthToken.getToken());
        A0(oAuthToken.getRefreshToken());
        r0(oAuthToken.getExpiresAt());
        q3(oAuthToken.getResourceServer());
    }

    @Override
    public void q3(String str) {
        this.resourceServer = str;
    }

    @Override
    public void r0(long expiresAt) {
        this.expiresAt = expiresAt;
    }
}
