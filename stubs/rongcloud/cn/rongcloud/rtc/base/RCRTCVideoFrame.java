// Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc), written from this app's calls: a captured
// video frame. Nothing is captured here, so none is ever made.
package cn.rongcloud.rtc.base;

public class RCRTCVideoFrame {

    private final int width;
    private final int height;
    private int textureId;

    RCRTCVideoFrame(int width, int height, int textureId) {
        this.width = width;
        this.height = height;
        this.textureId = textureId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getTextureId() {
        return textureId;
    }

    public void setTextureId(int textureId) {
        this.textureId = textureId;
    }
}
