/*
 * Records whether one notification channel is enabled, as a Realm object keyed by a string. The
 * channel is stored as a lower-case name and turned back into a ChannelEnum on demand by
 * parseChannel. update copies the channel name and the enabled flag from a
 * NotificationPreferenceChannel, while the key is written separately through A.
 */
package app.account2;

import io.realm.Q0_2;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.util.Locale;

import jp.ralralia.network.client.model.NotificationPreferenceChannel;

public class NotificationChannelPreference extends RealmObject implements Q0_2 {
    private String channelName;
    private boolean enabled;
    // Queried and created by this name ("<preference id>.<channel>"), its primary key.
    @PrimaryKey
    private String key;

    public NotificationChannelPreference() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Switches on the string's hash and then confirms with equals, so a different string with the
     * same hash still returns null. Unknown names give null, and a null name throws because
     * hashCode is called on it.
     */
    private NotificationPreferenceChannel.ChannelEnum parseChannel(String str) {
        switch (str.hashCode()) {
            case 96619420:
                if (str.equals("email")) {
                    return NotificationPreferenceChannel.ChannelEnum.EMAIL;
                }
                return null;
            case 3452698:
                if (str.equals("push")) {
                    return NotificationPreferenceChannel.ChannelEnum.PUSH;
                }
                return null;
            default:
                return null;
        }
    }

    @Override
    public void A(String str) {
        this.key = str;
    }

    @Override
    public String X4() {
        return this.channelName;
    }

    @Override
    public void Y1(String str) {
        this.channelName = str;
    }

    @Override
    public boolean h0() {
        return this.enabled;
    }

    @Override
    public void i0(boolean enabled) {
        this.enabled = enabled;
    }

    public String getChannelName() {
        return X4();
    }

    @Override
    public String m() {
        return this.key;
    }

    public NotificationPreferenceChannel.ChannelEnum getChannel() {
        return parseChannel(getChannelName());
    }

    public boolean isEnabled() {
        return h0();
    }

    public void update(NotificationPreferenceChannel notificationPreferenceChannel) {
        // Lower-casing with Locale.US keeps the stored name independent of the device locale,
        // matching the lower-case names parseChannel compares against.
        Y1(notificationPreferenceChannel.getChannel().toString().toLowerCase(Locale.US));
        // enabled becomes true only when getEnabled() equals "true"; any other value stores false.
        i0(notificationPreferenceChannel.getEnabled().equals("true"));
    }

    public void setEnabled(boolean enabled) {
        i0(enabled);
    }
}
