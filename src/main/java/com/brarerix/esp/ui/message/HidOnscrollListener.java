/*
 * Turns per-event scroll deltas into hide and show signals, which subclasses handle in onHide and
 * onShow.
 */
package com.brarerix.esp.ui.message;

import android.view.View;

public abstract class HidOnscrollListener implements View.OnScrollChangeListener {
    public abstract void onHide();

    public abstract void onShow();

    /**
     * A step counts only when its vertical delta is strictly larger than this many pixels, in
     * either direction.
     */
    private static final int HIDE_THRESHOLD = 5;
    private int scrolledDistance = 0;
    private boolean controlsVisible = true;
    int first = 0;
    int second = 0;
    int third = 0;
    int conint = 0;
    int conint_add = 0;
    int conint_del = 0;
    int biaozhiwei = 1;
    int old_biaozhiwei = 1;

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY,
                               int oldScrollX, int oldScrollY) {
        // Hide or show only after more than three consecutive scroll steps in the same direction
        int dy = scrollY - oldScrollY;
        // With four downward steps of 6 pixels, conint_add reaches 4 and onHide is called, and
        // every further such step calls it again. One qualifying upward step resets the count,
        // while steps of 5 pixels or less change neither counter.
        if (dy > HIDE_THRESHOLD) {
            conint_add++;
            conint_del = 0;
            if (conint_add > 3) {
                onHide();
            }
        } else if (dy < -HIDE_THRESHOLD) {
            conint_del++;
            conint_add = 0;
            if (conint_del > 3) {
                onShow();
            }
        }
    }
}
