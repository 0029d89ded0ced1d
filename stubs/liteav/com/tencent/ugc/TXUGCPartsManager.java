// Stand-in for Tencent LiteAV short-video recording (com.tencent.ugc), written from this app's
// calls: the recorded pieces of a video. Nothing can be recorded here, so there are none.
package com.tencent.ugc;

public class TXUGCPartsManager {

    TXUGCPartsManager() {
    }

    public void deleteAllParts() {
    }
}
