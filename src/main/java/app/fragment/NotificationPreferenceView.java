/*
 * Contract for a notification preference screen: save, set all enabled, or set one ChannelEnum
 * channel's enabled state.
 */
package app.fragment;

import jp.ralralia.network.client.model.NotificationPreferenceChannel;

public interface NotificationPreferenceView {
    void onSave();

    void setAllEnabled(boolean enabled);

    void setChannelEnabled(NotificationPreferenceChannel.ChannelEnum channel, boolean enabled);
}
