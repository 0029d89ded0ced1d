// Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc), written from this app's calls: a joined
// room. No room can be joined here, so none is ever made.
package cn.rongcloud.rtc.api;

import cn.rongcloud.rtc.api.callback.IRCRTCRoomEventsListener;

import java.util.HashMap;
import java.util.Map;

public class RCRTCRoom {

    private final RCRTCLocalUser localUser = new RCRTCLocalUser();
    private final Map<String, RCRTCRemoteUser> remoteUsers = new HashMap<>();
    private IRCRTCRoomEventsListener roomListener;

    RCRTCRoom() {
    }

    public RCRTCLocalUser getLocalUser() {
        return localUser;
    }

    public RCRTCRemoteUser getRemoteUser(String userId) {
        return remoteUsers.get(userId);
    }

    public void registerRoomListener(IRCRTCRoomEventsListener listener) {
        roomListener = listener;
    }
}
