// Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc), written from this app's calls: how a video
// is scaled into its view.
package cn.rongcloud.rtc.core;

public class RendererCommon {

    public enum ScalingType {
        SCALE_ASPECT_FIT,
        SCALE_ASPECT_FILL
    }
}
