// Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc), written from this app's calls: a remote
// user's video stream. No room can be joined here, so none is ever made.
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.base.RCRTCMediaType;

public class RCRTCVideoInputStream extends RCRTCInputStream {

    private RCRTCVideoView videoView;

    RCRTCVideoInputStream(String tag) {
        super(RCRTCMediaType.VIDEO, tag);
    }

    public void setVideoView(RCRTCVideoView videoView) {
        this.videoView = videoView;
    }
}
