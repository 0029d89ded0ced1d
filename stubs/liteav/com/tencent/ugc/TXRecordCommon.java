// Stand-in for Tencent LiteAV short-video recording (com.tencent.ugc), written from this app's
// calls: the recorder's configuration, result and listener.
package com.tencent.ugc;

import android.os.Bundle;

public class TXRecordCommon {

    public interface ITXVideoRecordListener {
        void onRecordEvent(int event, Bundle param);

        void onRecordProgress(long milliSecond);

        void onRecordComplete(TXRecordResult result);
    }

    public static final class TXUGCSimpleConfig {
        public int videoQuality;
        public boolean isFront;
        public int minDuration;
        public int maxDuration;
        public boolean touchFocus;
    }

    public static final class TXRecordResult {
        /** 0 or more: recorded; below 0: failed. */
        public int retCode;
        public String descMsg;
        public String videoPath;
    }
}
