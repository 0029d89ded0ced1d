// Stand-in for Tencent LiteAV (com.tencent.rtmp), written from this app's calls: the view a camera
// preview or video is drawn into. Video can't be had here, so it is a plain, empty FrameLayout.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
