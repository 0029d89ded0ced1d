// Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc), written from this app's calls: how published
// streams are mixed into one live stream.
package cn.rongcloud.rtc.api;

import java.util.ArrayList;
import java.util.List;

/**
 * In this stub each setter only keeps its value, and only VideoLayout's width and height can be
 * read back, so no mix request is ever built from this config, unlike the SDK when it is handed to
 * a live stream.
 */
public class RCRTCMixConfig {

    public enum MixLayoutMode {
        CUSTOM,
        SUSPENSION,
        ADAPTIVE
    }

    public enum VideoRenderMode {
        CROP,
        WHOLE
    }

    private MixLayoutMode layoutMode;
    private MediaConfig mediaConfig;
    private List<CustomLayoutList.CustomLayout> customLayouts = new ArrayList<>();

    public void setLayoutMode(MixLayoutMode layoutMode) {
        this.layoutMode = layoutMode;
    }

    public void setMediaConfig(MediaConfig mediaConfig) {
        this.mediaConfig = mediaConfig;
    }

    public void setCustomLayouts(List<CustomLayoutList.CustomLayout> customLayouts) {
        this.customLayouts = customLayouts;
    }

    public static class MediaConfig {
        private VideoConfig videoConfig;

        public void setVideoConfig(VideoConfig videoConfig) {
            this.videoConfig = videoConfig;
        }

        public static class VideoConfig {
            private VideoLayout videoLayout;
            private VideoExtend extend;

            public void setVideoLayout(VideoLayout videoLayout) {
                this.videoLayout = videoLayout;
            }

            public void setExtend(VideoExtend extend) {
                this.extend = extend;
            }

            public static class VideoLayout {
                private int width;
                private int height;
                private int fps;

                public int getWidth() {
                    return width;
                }

                public void setWidth(int width) {
                    this.width = width;
                }

                public int getHeight() {
                    return height;
                }

                public void setHeight(int height) {
                    this.height = height;
                }

                public void setFps(int fps) {
                    this.fps = fps;
                }
            }

            public static class VideoExtend {
                private final VideoRenderMode renderMode;

                public VideoExtend(VideoRenderMode renderMode) {
                    this.renderMode = renderMode;
                }
            }
        }
    }

    public static class CustomLayoutList {

        public static class CustomLayout {
            private int x;
            private int y;
            private int width;
            private int height;

            public void setX(int x) {
                this.x = x;
            }

            public void setY(int y) {
                this.y = y;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public void setHeight(int height) {
                this.height = height;
            }
        }
    }
}
