// Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc), written from this app's calls: lets the app
// process each captured frame. Nothing is captured here, so it is never called.
package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.base.RCRTCVideoFrame;

public interface IRCRTCVideoOutputFrameListener {
    RCRTCVideoFrame processVideoFrame(RCRTCVideoFrame frame);
}
