// Stand-in for the RongCloud push SDK (io.rong.push), written from this app's calls: which vendor
// push channels to use.
package io.rong.push.pushconfig;

public class PushConfig {

    private final boolean enableHWPush;

    private PushConfig(boolean enableHWPush) {
        this.enableHWPush = enableHWPush;
    }

    public static class Builder {
        private boolean enableHWPush;

        public Builder enableHWPush(boolean enable) {
            enableHWPush = enable;
            return this;
        }

        public PushConfig build() {
            return new PushConfig(enableHWPush);
        }
    }
}
