// Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc), written from this app's calls: a remote
// user's media stream. No room can be joined here, so none is ever made.
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.base.RCRTCMediaType;

public class RCRTCInputStream {

    private final RCRTCMediaType mediaType;
    private final String tag;

    RCRTCInputStream(RCRTCMediaType mediaType, String tag) {
        this.mediaType = mediaType;
        this.tag = tag;
    }

    public RCRTCMediaType getMediaType() {
        return mediaType;
    }

    public String getTag() {
        return tag;
    }
}
