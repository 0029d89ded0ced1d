/*
 * Pairs a tool's sequence number with the drawable shown for it.
 */
package com.brarerix.oa.meeting.model.result;

import android.graphics.drawable.Drawable;

public class WhiteboardTool {
    private int level;//序号
    /**
     * Holds the Drawable object itself rather than a resource id, so it keeps whatever state the
     * caller gave that drawable.
     */
    private Drawable drawableRes;//资源图片

    public WhiteboardTool(int level, Drawable drawableRes) {
        this.level = level;
        this.drawableRes = drawableRes;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public Drawable getDrawableRes() {
        return drawableRes;
    }

    public void setDrawableRes(Drawable drawableRes) {
        this.drawableRes = drawableRes;
    }
}
