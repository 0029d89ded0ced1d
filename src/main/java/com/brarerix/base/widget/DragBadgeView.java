/*
 * A text badge that can be dragged away. The constructor styles it as a small red pill unless a
 * background already came from XML or a style. While dragging is enabled, onTouchEvent moves the
 * view by translation only, so its layout position never changes. On release it compares the drag
 * distance with three times the badge size, then either hides the badge or animates it back.
 * mDownX and mDownY carry the press point from DOWN to the later events.
 */
package com.brarerix.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewParent;

/**
 * A red unread-count badge. While dragging is enabled (the default) the badge follows the finger;
 * let go farther than three badge sizes from its place it disappears (the count is read), otherwise
 * it springs back.
 */
public class DragBadgeView extends AppCompatTextView {

    /**
     * Read at the start of every touch event, so changing it in the middle of a gesture sends the
     * rest of that gesture down the other path.
     */
    private boolean mDragEnable = true;
    private float mDownX;
    private float mDownY;

    public DragBadgeView(Context context) {
        this(context, null);
    }

    public DragBadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DragBadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getBackground() == null) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#FF4D4F"));
            // 9 dp is half the 18 dp minimum height, so a badge at minimum size has fully round
            // ends.
            background.setCornerRadius(dp(9));
            setBackground(background);
        }
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        // Casting to int drops the fractional pixel from the dp conversion.
        setMinWidth((int) dp(18));
        setMinHeight((int) dp(18));
        setPadding((int) dp(4), 0, (int) dp(4), 0);
        setSingleLine(true);
    }

    /**
     * false keeps the badge in place, for badges that clear only when their content is read.
     */
    public void setDragEnable(boolean dragEnable) {
        mDragEnable = dragEnable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mDragEnable) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Screen coordinates are used because translating the view moves its own
                // coordinate system; view-relative coordinates would shift under the finger.
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                ViewParent parent = getParent();
                if (parent != null) {
                    // Stops an enclosing list or pager from taking over the gesture once the
                    // finger starts moving.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // The translation is the total finger offset since DOWN, not a per-event delta.
                setTranslationX(event.getRawX() - mDownX);
                setTranslationY(event.getRawY() - mDownY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float dx = getTranslationX();
                float dy = getTranslationY();
                float limit = 3 * Math.max(getWidth(), getHeight());
                // Squared lengths avoid a square root. For a 54 x 54 px badge the limit is 162, so
                // a drag of (150, 60) gives 22500 + 3600 = 26100, which is below 26244, and the
                // badge springs back. CANCEL always springs back.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && dx * dx + dy * dy > limit * limit) {
                    setVisibility(GONE);
                    // The translation is reset at once, so a badge made visible again appears in
                    // its original place.
                    setTranslationX(0);
                    setTranslationY(0);
                } else {
                    animate().translationX(0).translationY(0).setDuration(200).start();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
