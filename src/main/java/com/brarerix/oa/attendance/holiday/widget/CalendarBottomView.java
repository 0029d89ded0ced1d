/*
 * Turns a vertical swipe on this LinearLayout into a callback. The Y of ACTION_DOWN is kept in y1,
 * and on ACTION_UP the listener gets 1 for an upward move of more than 50 pixels or 2 for a
 * downward one.
 */
package com.brarerix.oa.attendance.holiday.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class CalendarBottomView extends LinearLayout {

    public CalendarBottomView(Context context) {
        super(context);
    }

    public CalendarBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    float y1 = 0, y2 = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //当手指按下的时候 
            y1 = event.getY();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            //当手指离开的时候
            y2 = event.getY();
            // Y grows downward, so a positive y1 - y2 is an upward move: down at 300 and up at 240
            // gives 60, which is mode 1. A move of 50 pixels or less reports nothing.
            if (y1 - y2 > 50) {
                if (onFlingChangedListener != null) {
                    //上滑
                    onFlingChangedListener.flingMode(1);
                }
            } else if (y2 - y1 > 50) {
                //下滑 
                if (onFlingChangedListener != null) {
                    onFlingChangedListener.flingMode(2);
                }
            }
        }
        // ACTION_UP only reaches this view if it consumed ACTION_DOWN, and here that result comes
        // from the superclass.
        return super.onTouchEvent(event);
    }

    private OnFlingChangedListener onFlingChangedListener;

    public interface OnFlingChangedListener {
        void flingMode(int mode);
    }

    public void setOnFlingChangedListener(OnFlingChangedListener onFlingChangedListener) {
        this.onFlingChangedListener = onFlingChangedListener;
    }
}
