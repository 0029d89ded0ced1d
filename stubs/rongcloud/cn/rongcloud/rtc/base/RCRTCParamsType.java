// Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc), written from this app's calls: capture
// settings of the camera stream.
package cn.rongcloud.rtc.base;

public class RCRTCParamsType {

    public enum RCRTCVideoResolution {
        RESOLUTION_480_640(480, 640);

        private final int width;
        private final int height;

        RCRTCVideoResolution(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    public enum RCRTCVideoFps {
        Fps_15(15);

        private final int fps;

        RCRTCVideoFps(int fps) {
            this.fps = fps;
        }

        public int getFps() {
            return fps;
        }
    }
}
