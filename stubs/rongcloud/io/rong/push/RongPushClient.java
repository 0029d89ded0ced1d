// Stand-in for the RongCloud push SDK (io.rong.push), written from this app's calls. Push can't be
// had here: the configuration is kept and no notification ever arrives.
package io.rong.push;

import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {

    private static PushConfig pushConfig;

    public static void setPushConfig(PushConfig config) {
        pushConfig = config;
    }
}
