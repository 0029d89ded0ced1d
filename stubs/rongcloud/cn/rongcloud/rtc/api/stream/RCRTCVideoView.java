// Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc), written from this app's calls: the view a
// video is drawn into. No video can be had here, so it stays an empty SurfaceView.
package cn.rongcloud.rtc.api.stream;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import cn.rongcloud.rtc.core.RendererCommon;

public class RCRTCVideoView extends SurfaceView {

    private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;

    public RCRTCVideoView(Context context) {
        super(context);
    }

    public RCRTCVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        this.scalingType = scalingType;
    }
}
