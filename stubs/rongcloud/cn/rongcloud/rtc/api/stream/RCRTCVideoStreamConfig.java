// Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc), written from this app's calls: the camera
// stream's resolution, frame rate and bit rate range.
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.base.RCRTCParamsType;

public class RCRTCVideoStreamConfig {

    private final RCRTCParamsType.RCRTCVideoResolution videoResolution;
    private final RCRTCParamsType.RCRTCVideoFps videoFps;
    private final int minRate;
    private final int maxRate;

    private RCRTCVideoStreamConfig(Builder builder) {
        videoResolution = builder.videoResolution;
        videoFps = builder.videoFps;
        minRate = builder.minRate;
        maxRate = builder.maxRate;
    }

    public RCRTCParamsType.RCRTCVideoResolution getVideoResolution() {
        return videoResolution;
    }

    public RCRTCParamsType.RCRTCVideoFps getVideoFps() {
        return videoFps;
    }

    public static class Builder {
        private RCRTCParamsType.RCRTCVideoResolution videoResolution =
                RCRTCParamsType.RCRTCVideoResolution.RESOLUTION_480_640;
        private RCRTCParamsType.RCRTCVideoFps videoFps = RCRTCParamsType.RCRTCVideoFps.Fps_15;
        private int minRate;
        private int maxRate;

        private Builder() {
        }

        public static Builder create() {
            return new Builder();
        }

        public Builder setVideoResolution(RCRTCParamsType.RCRTCVideoResolution resolution) {
            videoResolution = resolution;
            return this;
        }

        public Builder setVideoFps(RCRTCParamsType.RCRTCVideoFps fps) {
            videoFps = fps;
            return this;
        }

        public Builder setMinRate(int minRate) {
            this.minRate = minRate;
            return this;
        }

        public Builder setMaxRate(int maxRate) {
            this.maxRate = maxRate;
            return this;
        }

        public RCRTCVideoStreamConfig build() {
            return new RCRTCVideoStreamConfig(this);
        }
    }
}
